/*
 * Serializes the ObdProtocol enum as a single JSON string: reading resolves the text through
 * safeValueOf, and writing emits rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ObdProtocol
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object ObdProtocol_ResponseAdapter : Adapter<ObdProtocol> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObdProtocol =
      ObdProtocol.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ObdProtocol,
  ) {
    // No object is opened.
    writer.value(value.rawValue)
  }
}
