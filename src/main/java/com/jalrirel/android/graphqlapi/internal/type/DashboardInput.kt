package com.jalrirel.android.graphqlapi.internal.type

import graphql.AbsentInput
import graphql.OptionalInput

/**
 * params is required; clientMutationId and vehicleId default to AbsentInput when omitted.
 */
data class DashboardInput(
  val clientMutationId: OptionalInput<kotlin.String?> = AbsentInput,
  val params: DashboardLightImageInput,
  val vehicleId: OptionalInput<kotlin.Int?> = AbsentInput,
)
