package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * credentials is required; the other three fields may stay at their Absent defaults.
 */
data class SignInUserInput(
  val clientMutationId: Optional<String?> = Absent,
  val credentials: AuthEmailInput,
  val country: Optional<String?> = Absent,
  val language: Optional<String?> = Absent,
)
