package com.jalrirel.android.graphqlapi.internal.type

import x4.AbsentInput
import x4.OptionalInput

/**
 * credentials is required; the other three fields may stay at their AbsentInput defaults.
 */
data class SignInUserInput(
  val clientMutationId: OptionalInput<String> = AbsentInput,
  val credentials: AuthEmailInput,
  val country: OptionalInput<String> = AbsentInput,
  val language: OptionalInput<String> = AbsentInput,
)
