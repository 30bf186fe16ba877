/*
 * Converts DtcState enum values to and from bare JSON strings. fromJson maps the string through
 * safeValueOf, and toJson writes rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.DtcState

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object DtcState_ResponseAdapter : Adapter<DtcState> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DtcState {
    // A JSON null makes nextString() return null and !! throw NullPointerException. Nullable
    // positions must therefore wrap this adapter with nullable().
    val rawValue = reader.nextString()!!
    return DtcState.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DtcState,
  ) {
    writer.value(value.rawValue)
  }
}
