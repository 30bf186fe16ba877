package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo3.api.Optional

/**
 * Only email is a plain String. name and uuid must each be passed as a Optional.
 */
public data class TrustpilotReviewParamsInput(
  public val name: Optional<String?>,
  public val email: String,
  public val uuid: Optional<String?>
)
