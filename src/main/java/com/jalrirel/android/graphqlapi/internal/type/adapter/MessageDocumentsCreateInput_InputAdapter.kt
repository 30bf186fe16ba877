/*
 * Writes a MessageDocumentsCreateInput as two required fields, data and mimeType, into a JSON
 * object the caller has opened. fromJson is unsupported and throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.MessageDocumentsCreateInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

internal object MessageDocumentsCreateInput_InputAdapter : Adapter<MessageDocumentsCreateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageDocumentsCreateInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MessageDocumentsCreateInput,
  ) {
    writer.name("data")
    // data uses the non-null StringAdapter, so no presence check is made.
    StringAdapter.toJson(writer, customScalarAdapters, value.`data`)
    writer.name("mimeType")
    // mimeType is written as the Mime enum's rawValue string through Mime_ResponseAdapter.
    Mime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
  }
}
