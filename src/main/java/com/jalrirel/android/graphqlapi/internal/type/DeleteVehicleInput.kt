package com.jalrirel.android.graphqlapi.internal.type

import graphql.AbsentInput
import graphql.OptionalInput

/**
 * Only id is required; clientMutationId defaults to AbsentInput when omitted.
 */
data class DeleteVehicleInput(
  val clientMutationId: OptionalInput<kotlin.String?> = AbsentInput,
  val id: kotlin.Int,
)
