package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * Make, model, year and attemptCount are required; the year is a String, not a number.
 */
public data class RequestIssueForecastParamsInput(
  public val vehicleMake: String,
  public val vehicleModel: String,
  public val vehicleYear: String,
  public val model: z_2<String?> = x_2,
  public val version: z_2<String?> = x_2,
  public val platform: z_2<String?> = x_2,
  public val appVersion: z_2<String?> = x_2,
  public val attemptCount: Int,
)
