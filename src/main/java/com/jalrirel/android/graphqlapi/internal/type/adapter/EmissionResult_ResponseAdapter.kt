package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.type.EmissionResult

import x4.a_2
import x4.h_2

public object EmissionResult_ResponseAdapter : a_2<EmissionResult> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      EmissionResult {
    // Reads the raw string and maps it with safeValueOf. A null value fails at the !! with
    // NullPointerException.
    val rawValue = reader.nextString()!!
    return EmissionResult.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: EmissionResult,
  ) {
    // Writes rawValue, the same form that fromJson reads back.
    writer.B(value.rawValue)
  }
}
