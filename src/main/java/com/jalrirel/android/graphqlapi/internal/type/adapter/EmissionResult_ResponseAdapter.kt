/*
 * Reads and writes EmissionResult as a JSON string. The string read is turned into an enum with
 * safeValueOf, and the enum's rawValue is written back.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.EmissionResult

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object EmissionResult_ResponseAdapter : Adapter<EmissionResult> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EmissionResult {
    // The !! turns a JSON null into a NullPointerException. A nullable field needs this adapter
    // wrapped with nullable(), as done for other enums in this package.
    val rawValue = reader.nextString()!!
    return EmissionResult.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmissionResult,
  ) {
    writer.value(value.rawValue)
  }
}
