/*
 * Converts LogbookItemEnum to and from a bare JSON string: fromJson resolves the string it reads
 * through safeValueOf, and toJson writes the constant's rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.LogbookItemEnum
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object LogbookItemEnum_ResponseAdapter : Adapter<LogbookItemEnum> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogbookItemEnum =
      LogbookItemEnum.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LogbookItemEnum,
  ) {
    // Only a single scalar is written, with no enclosing object.
    writer.value(value.rawValue)
  }
}
