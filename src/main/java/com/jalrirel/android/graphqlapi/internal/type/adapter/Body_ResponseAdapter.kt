/*
 * Maps the Body enum to and from its JSON string: fromJson reads a string and resolves it with
 * Body.safeValueOf, while toJson writes rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.type.Body
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object Body_ResponseAdapter : Adapter<Body> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Body {
    // A JSON null makes !! throw instead of producing a Body.
    val value = reader.nextString()!!
    return Body.safeValueOf(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Body,
  ) {
    writer.value(value.rawValue)
  }
}
