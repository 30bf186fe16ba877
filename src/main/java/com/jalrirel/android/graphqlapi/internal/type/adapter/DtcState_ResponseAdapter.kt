package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.DtcState

import x4.a_2
import x4.h_2

public object DtcState_ResponseAdapter : a_2<DtcState> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2): DtcState {
    // A JSON null fails at the !! with NullPointerException. Any string read is handed to
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return DtcState.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: DtcState,
  ) {
    writer.B(value.rawValue)
  }
}
