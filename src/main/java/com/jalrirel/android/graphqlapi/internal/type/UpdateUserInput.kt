package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * uuid, email and params are required; the two optional fields default to Absent.
 */
data class UpdateUserInput(
  val clientMutationId: Optional<String?> = Absent,
  val token: Optional<String?> = Absent,
  val uuid: String,
  val email: String,
  val params: UserUpdateParamsInput,
)
