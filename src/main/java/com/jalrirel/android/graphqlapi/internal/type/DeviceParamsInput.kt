package com.jalrirel.android.graphqlapi.internal.type

import graphql.AbsentInput
import graphql.OptionalInput

/**
 * Five strings are required, the rest default to AbsentInput; timezone is an Int.
 */
data class DeviceParamsInput(
  val uniqueId: kotlin.String,
  val osVersion: kotlin.String,
  val platform: kotlin.String,
  val appVersion: kotlin.String,
  val notificationId: OptionalInput<kotlin.String?> = AbsentInput,
  val model: OptionalInput<kotlin.String?> = AbsentInput,
  val environment: kotlin.String,
  val locale: OptionalInput<kotlin.String?> = AbsentInput,
  val timezone: OptionalInput<kotlin.Int?> = AbsentInput,
)
