package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

/**
 * Only logId is required; clientMutationId defaults to Optional.Absent when omitted.
 */
data class DeleteLogInput(
  val clientMutationId: Optional<kotlin.String?> = Optional.Absent,
  val logId: kotlin.Int,
)
