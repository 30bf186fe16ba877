/*
 * Holds vehicle details and an attempt count for a forecast request, plus four Optional fields
 * that are omitted unless wrapped as present.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

public data class RequestIssueForecastParamsInput(
  public val vehicleMake: String,
  public val vehicleModel: String,
  public val vehicleYear: String,
  public val model: Optional<String?> = Absent,
  public val version: Optional<Int?> = Absent,
  public val platform: Optional<String?> = Absent,
  public val appVersion: Optional<String?> = Absent,
  public val attemptCount: Int,
)
