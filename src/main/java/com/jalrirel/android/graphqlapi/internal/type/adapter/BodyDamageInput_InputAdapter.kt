/*
 * Writes a BodyDamageInput as request JSON. The optional clientMutationId and vehicleId are
 * written only when Present, so Absent leaves the key out entirely. The documents list is always
 * written as an array, with each element encoded as its own object by the document adapter.
 * Reading throws because this type is request-only.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.jalrirel.android.graphqlapi.internal.type.BodyDamageInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object BodyDamageInput_InputAdapter : Adapter<BodyDamageInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BodyDamageInput,
  ) {
    // Present(null) still writes the key with a JSON null; only Absent omits it.
    if (value.clientMutationId is Optional.Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    if (value.vehicleId is Optional.Present) {
      writer.name("vehicleId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.vehicleId)
    }
    writer.name("documents")
    // obj(false) wraps the document adapter so each element gets its own begin and end object
    // around its fields; it is built once, outside the loop.
    val documentAdapter = BodyDamageDocumentInput_InputAdapter.obj(false)
    // An empty documents list still yields an empty array, giving "documents": [].
    writer.beginArray()
    for (document in value.documents) {
      documentAdapter.toJson(writer, customScalarAdapters, document)
    }
    writer.endArray()
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ):
      BodyDamageInput = throw IllegalStateException("Input type used in output position")
}
