/*
 * Pairs document data held as a String with its Mime type, and both are required.
 */
package com.jalrirel.android.graphqlapi.internal.type

data class MessageDocumentsCreateInput(
  val data: String,
  val mimeType: Mime
)
