/*
 * Converts ScanDepth to and from its JSON string form. fromJson reads a string and resolves it
 * through ScanDepth.safeValueOf, and toJson writes the value's rawValue back.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.ScanDepth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object ScanDepth_ResponseAdapter : Adapter<ScanDepth> {
  /**
   * The !! throws a NullPointerException if the reader returns null, so null never becomes a
   * ScanDepth.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScanDepth = ScanDepth.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanDepth,
  ) {
    writer.value(value.rawValue)
  }
}
