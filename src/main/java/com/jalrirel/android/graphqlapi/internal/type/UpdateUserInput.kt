package com.jalrirel.android.graphqlapi.internal.type

import x4.AbsentInput
import x4.OptionalInput

/**
 * uuid, email and params are required; the two optional fields default to AbsentInput.
 */
data class UpdateUserInput(
  val clientMutationId: OptionalInput<String> = AbsentInput,
  val token: OptionalInput<String> = AbsentInput,
  val uuid: String,
  val email: String,
  val params: UserUpdateParamsInput,
)
