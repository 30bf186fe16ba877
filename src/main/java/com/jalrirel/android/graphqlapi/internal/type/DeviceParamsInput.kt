package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

/**
 * Five strings are required, the rest default to Optional.Absent.
 */
data class DeviceParamsInput(
  val uniqueId: kotlin.String,
  val osVersion: kotlin.String,
  val platform: kotlin.String,
  val appVersion: kotlin.String,
  val notificationId: Optional<kotlin.String?> = Optional.Absent,
  val model: Optional<kotlin.String?> = Optional.Absent,
  val environment: kotlin.String,
  val locale: Optional<kotlin.String?> = Optional.Absent,
  val timezone: Optional<kotlin.String?> = Optional.Absent,
)
