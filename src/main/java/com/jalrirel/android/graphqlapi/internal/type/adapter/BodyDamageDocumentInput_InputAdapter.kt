/*
 * Writes one BodyDamageDocumentInput as request JSON: the data string, then the mimeType handed to
 * InspectMime_ResponseAdapter. Reading this type is not supported and throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.type.BodyDamageDocumentInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter

object BodyDamageDocumentInput_InputAdapter : Adapter<BodyDamageDocumentInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BodyDamageDocumentInput,
  ) {
    writer.name("data")
    StringAdapter.toJson(writer, customScalarAdapters, value.data)
    // Like data, this field is written unconditionally, so every document object has both keys.
    writer.name("mimeType")
    InspectMime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      BodyDamageDocumentInput = throw IllegalStateException("Input type used in output position")
}
