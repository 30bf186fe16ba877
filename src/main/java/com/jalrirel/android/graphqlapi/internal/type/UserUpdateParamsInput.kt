/*
 * Carries user profile changes; every field defaults to Optional.Absent, so a caller names only
 * the fields it means to set.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

data class UserUpdateParamsInput(
  val email: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val phoneNumber: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val language: Optional<String?> = Optional.Absent,
)
