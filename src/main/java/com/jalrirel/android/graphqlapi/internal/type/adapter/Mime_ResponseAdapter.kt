/*
 * Converts the Mime enum to and from one JSON string, and MessageDocumentsCreateInput_InputAdapter
 * also uses it to write mimeType. fromJson uses safeValueOf, and toJson writes rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Mime
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object Mime_ResponseAdapter : Adapter<Mime> {
  /**
   * The !! throws NullPointerException if nextString() returns null.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Mime =
      Mime.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Mime,
  ) {
    writer.value(value.rawValue)
  }
}
