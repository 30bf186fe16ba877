package com.jalrirel.android.graphqlapi.internal.type

import x4.AbsentInput
import x4.OptionalInput

/**
 * Only params is required; clientMutationId may be left at AbsentInput.
 */
data class UpdateChatInput(
  val clientMutationId: OptionalInput<String> = AbsentInput,
  val params: UpdateInput,
)
