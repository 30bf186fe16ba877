package com.jalrirel.android.graphqlapi.internal.type

import graphql.OptionalInput

/**
 * No field defaults to AbsentInput, so callers must supply every optional explicitly.
 */
data class CreateInput(
  val message: kotlin.String,
  val documents: OptionalInput<kotlin.Any?>,
  val appVersion: OptionalInput<kotlin.String?>,
  val issueId: OptionalInput<kotlin.Int?>,
  val vehicleId: OptionalInput<kotlin.Int?>,
  val scanId: OptionalInput<kotlin.String?>,
  val scanGeneration: OptionalInput<kotlin.Int?>,
)
