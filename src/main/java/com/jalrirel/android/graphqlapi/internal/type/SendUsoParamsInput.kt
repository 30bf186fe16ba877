package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * token may stay at its Absent default; the other three fields must be given.
 */
data class SendUsoParamsInput(
  val token: Optional<String?> = Absent,
  val email: String,
  val uuid: String,
  val uso: String,
)
