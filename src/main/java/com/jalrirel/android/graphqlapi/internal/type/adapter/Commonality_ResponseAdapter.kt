/*
 * Converts the Commonality enum to and from a JSON string, reading through Commonality.safeValueOf
 * and writing rawValue, so the wire form is always the raw string.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.type.Commonality
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object Commonality_ResponseAdapter : Adapter<Commonality> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Commonality {
    // The non-null assertion means a null in the response fails here with an exception.
    val value = reader.nextString()!!
    return Commonality.safeValueOf(value)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Commonality,
  ) {
    writer.value(value.rawValue)
  }
}
