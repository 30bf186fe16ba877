package com.jalrirel.android.graphqlapi.internal.type

import apollo.Optional

/**
 * clientMutationId defaults to Absent; only the vehicle must be supplied.
 */
data class UpdateVehicleInput(
  val clientMutationId: Optional<Any?> = Optional.Absent,
  val vehicle: VehicleInput,
)
