package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.api.Optional

/**
 * clientMutationId defaults to Absent, while params must always be given.
 */
public data class RequestReviewLinkInput(
  public val clientMutationId: Optional<String?> = Absent,
  public val params: TrustpilotReviewParamsInput
)
