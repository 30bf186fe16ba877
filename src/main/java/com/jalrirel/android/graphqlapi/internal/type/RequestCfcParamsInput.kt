/*
 * GraphQL input of request params; the Optional fields have no defaults, so each caller must pass
 * Absent or Present.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo3.api.Optional

data class RequestCfcParamsInput(
  val query: String,
  val model: Optional<String?>,
  val version: Optional<Int?>,
  val scanId: Int,
  val platform: Optional<String?>,
  val appVersion: Optional<String?>,
  val attemptCount: Int
)
