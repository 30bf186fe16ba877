package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * id is required; clientMutationId defaults to Absent when not given.
 */
data class GetChatInput(
  /** A unique identifier for the client performing the mutation. */
  val clientMutationId: Optional<String?> = Absent,
  val id: Int
)
