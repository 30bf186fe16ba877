/*
 * Carries the three required integer fields for rating; none is optional.
 */
package com.jalrirel.android.graphqlapi.internal.type

public data class RateCfcParamsInput(
  public val cfcId: Int,
  public val fixAccuracy: Int,
  public val costAccuracy: Int,
)
