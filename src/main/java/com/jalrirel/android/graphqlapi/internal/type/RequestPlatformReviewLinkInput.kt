/*
 * Holds the mutation input; clientMutationId defaults to Absent, so callers may leave it out.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

data class RequestPlatformReviewLinkInput(
  val clientMutationId: Optional<String?> = Optional.Absent,
  val params: ReviewInput
)
