/*
 * id and message are required, and documents has no default, so it must be passed too.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

data class UpdateInput(
  val id: Int,
  /**
   * The message content.
   */
  val message: String,
  val documents: Optional<List<MessageDocumentsCreateInput>?>,
)
