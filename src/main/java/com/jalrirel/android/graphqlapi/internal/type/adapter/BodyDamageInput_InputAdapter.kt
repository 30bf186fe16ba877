package com.jalrirel.android.graphqlapi.internal.type.adapter

import apollo.Adapter
import apollo.CustomScalarAdapters
import apollo.NullableIntAdapter
import apollo.NullableStringAdapter
import apollo.Optional
import apollo.obj
import apollo.present
import com.jalrirel.android.graphqlapi.internal.type.BodyDamageInput
import json.JsonReader
import json.JsonWriter

/**
 * Absent optional fields are left out of the JSON. Present(null) writes an explicit null.
 */
object BodyDamageInput_InputAdapter : Adapter<BodyDamageInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BodyDamageInput,
  ) {
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    if (value.vehicleId is Optional.Present) {
      writer.name("vehicleId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.vehicleId)
    }
    // documents is required and is always written; an empty list gives [].
    writer.name("documents")
    // obj wraps each document in its own braces, since that adapter writes only fields. It is
    // built once and reused for every element.
    val documentAdapter = BodyDamageDocumentInput_InputAdapter.obj(false)
    writer.beginArray()
    for (document in value.documents) {
      documentAdapter.toJson(writer, customScalarAdapters, document)
    }
    writer.endArray()
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      BodyDamageInput = throw IllegalStateException("Input type used in output position")
}
