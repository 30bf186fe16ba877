/*
 * Carries a vehicle update's arguments; the client mutation id may be left out as Absent.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

data class UpdateVehicleInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val vehicle: VehicleInput,
)
