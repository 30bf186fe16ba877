package com.jalrirel.android.graphqlapi.internal.type.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import apollo.StringAdapter
import com.jalrirel.android.graphqlapi.internal.type.BodyDamageDocumentInput
import json.JsonReader
import json.JsonWriter

object BodyDamageDocumentInput_InputAdapter : Adapter<BodyDamageDocumentInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BodyDamageDocumentInput,
  ) {
    // Both fields are always written. mimeType is written through the InspectMime adapter's string
    // form.
    writer.name("data")
    StringAdapter.toJson(writer, customScalarAdapters, value.data)
    writer.name("mimeType")
    InspectMime_ResponseAdapter.toJson(writer, customScalarAdapters, value.mimeType)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      BodyDamageDocumentInput = throw IllegalStateException("Input type used in output position")
}
