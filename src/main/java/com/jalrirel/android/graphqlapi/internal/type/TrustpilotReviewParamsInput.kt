package com.jalrirel.android.graphqlapi.internal.type

import F3.u_2

/**
 * Only email is a plain String. name and uuid must each be passed as a u_2.
 */
public data class TrustpilotReviewParamsInput(
  public val name: u_2<String?>,
  public val email: String,
  public val uuid: u_2<String?>
)
