/*
 * Maps the Hardware enum to a JSON string and back: fromJson resolves the string it reads through
 * safeValueOf, and toJson writes rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Hardware
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object Hardware_ResponseAdapter : Adapter<Hardware> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Hardware =
      Hardware.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Hardware,
  ) {
    writer.value(value.rawValue)
  }
}
