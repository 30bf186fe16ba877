/*
 * Input object pairing an email with an otp string; both fields are required.
 */
package com.jalrirel.android.graphqlapi.internal.type

data class AuthEmailInput(
  val email: String,
  val otp: String,
)
