/*
 * Document input made of a data string and its InspectMime, both required; BodyDamageInput carries
 * a list of these.
 */
package com.jalrirel.android.graphqlapi.internal.type

data class BodyDamageDocumentInput(
  val `data`: String,
  val mimeType: InspectMime,
)
