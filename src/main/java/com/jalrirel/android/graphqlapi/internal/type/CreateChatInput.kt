package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * params must be given; clientMutationId defaults to Absent.a.
 */
data class CreateChatInput(
  val clientMutationId: Optional<String> = Absent.a,
  val params: CreateInput,
)
