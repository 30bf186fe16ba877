package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * params must be given; clientMutationId defaults to Absent.
 */
data class CreateChatInput(
  val clientMutationId: Optional<String?> = Absent,
  val params: CreateInput,
)
