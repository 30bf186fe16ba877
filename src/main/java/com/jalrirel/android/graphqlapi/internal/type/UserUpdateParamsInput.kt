package com.jalrirel.android.graphqlapi.internal.type

import apollo.Optional

/**
 * Every field defaults to Absent, which is distinct from Present(null).
 */
data class UserUpdateParamsInput(
  val email: Optional<Any?> = Optional.Absent,
  val name: Optional<Any?> = Optional.Absent,
  val phoneNumber: Optional<Any?> = Optional.Absent,
  val country: Optional<Any?> = Optional.Absent,
  val language: Optional<Any?> = Optional.Absent,
)
