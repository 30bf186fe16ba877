package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

/**
 * Only vin is required; omitted optionals stay Optional.Absent, distinct from explicit null.
 */
data class CreateVehicleInput(
  val clientMutationId: Optional<kotlin.String?> = Optional.Absent,
  val vin: kotlin.String,
  val isUserSuppliedVin: Optional<kotlin.Boolean?> = Optional.Absent,
)
