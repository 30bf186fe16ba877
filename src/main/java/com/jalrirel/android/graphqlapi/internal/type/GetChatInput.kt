package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * id is required; clientMutationId defaults to x_2 when not given.
 */
data class GetChatInput(
  /** A unique identifier for the client performing the mutation. */
  val clientMutationId: z_2<String?> = x_2,
  val id: Int
)
