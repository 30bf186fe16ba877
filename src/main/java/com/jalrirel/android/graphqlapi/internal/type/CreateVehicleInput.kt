package com.jalrirel.android.graphqlapi.internal.type

import graphql.AbsentInput
import graphql.OptionalInput

/**
 * Only vin is required; omitted optionals stay AbsentInput, distinct from explicit null.
 */
data class CreateVehicleInput(
  val clientMutationId: OptionalInput<kotlin.String?> = AbsentInput,
  val vin: kotlin.String,
  val isUserSuppliedVin: OptionalInput<kotlin.Boolean?> = AbsentInput,
)
