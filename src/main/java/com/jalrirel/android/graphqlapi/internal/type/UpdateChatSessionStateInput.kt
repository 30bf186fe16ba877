package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * Only params is required; clientMutationId may be left at Absent.
 */
data class UpdateChatSessionStateInput(
  val clientMutationId: Optional<String?> = Absent,
  val params: UpdateSessionStateInput,
)
