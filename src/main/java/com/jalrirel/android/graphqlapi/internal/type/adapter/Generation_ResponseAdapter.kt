/*
 * Converts the Generation enum to and from its JSON string form: fromJson reads a string and
 * resolves it with safeValueOf, and toJson writes the enum's rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object Generation_ResponseAdapter : Adapter<Generation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Generation =
      Generation.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Generation,
  ) {
    writer.value(value.rawValue)
  }
}
