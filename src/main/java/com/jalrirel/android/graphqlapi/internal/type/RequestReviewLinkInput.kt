package com.jalrirel.android.graphqlapi.internal.type

import F3.s_2
import F3.u_2

/**
 * clientMutationId defaults to s_2, while params must always be given.
 */
public data class RequestReviewLinkInput(
  public val clientMutationId: u_2<String?> = s_2,
  public val params: TrustpilotReviewParamsInput
)
