/*
 * Reads and writes InspectMime as a bare JSON string: fromJson hands the next string to
 * safeValueOf, and toJson emits rawValue. No object or array is opened, because the enum is one
 * scalar value.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.InspectMime
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object InspectMime_ResponseAdapter : Adapter<InspectMime> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InspectMime =
      InspectMime.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InspectMime,
  ) {
    writer.value(value.rawValue)
  }
}
