package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

/**
 * No field defaults to Optional.Absent, so callers must supply every optional explicitly.
 */
data class CreateInput(
  val message: kotlin.String,
  val documents: Optional<List<MessageDocumentsCreateInput>?>,
  val appVersion: Optional<kotlin.String?>,
  val issueId: Optional<kotlin.Int?>,
  val vehicleId: Optional<kotlin.Int?>,
  val scanId: Optional<kotlin.Int?>,
  val scanGeneration: Optional<Generation?>,
)
