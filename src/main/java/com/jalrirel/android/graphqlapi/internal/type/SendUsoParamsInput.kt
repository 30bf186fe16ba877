package com.jalrirel.android.graphqlapi.internal.type

import x4.AbsentInput
import x4.OptionalInput

/**
 * token may stay at its AbsentInput default; the other three fields must be given.
 */
data class SendUsoParamsInput(
  val token: OptionalInput<String> = AbsentInput,
  val email: String,
  val uuid: String,
  val uso: String,
)
