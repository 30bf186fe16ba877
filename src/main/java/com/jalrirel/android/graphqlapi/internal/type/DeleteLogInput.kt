package com.jalrirel.android.graphqlapi.internal.type

import graphql.AbsentInput
import graphql.OptionalInput

/**
 * Only logId is required; clientMutationId defaults to AbsentInput when omitted.
 */
data class DeleteLogInput(
  val clientMutationId: OptionalInput<kotlin.String?> = AbsentInput,
  val logId: kotlin.Int,
)
