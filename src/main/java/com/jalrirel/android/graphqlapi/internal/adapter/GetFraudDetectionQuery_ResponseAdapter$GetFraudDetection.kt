package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.GetFraudDetectionQuery
import x4.a_2
import x4.c_2
import x4.h_2

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object `GetFraudDetectionQuery_ResponseAdapter$GetFraudDetection` :
    a_2<GetFraudDetectionQuery.GetFraudDetection> {
  private val RESPONSE_NAMES: List<String> = listOf("fraud", "mileage", "reason")

  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      GetFraudDetectionQuery.GetFraudDetection {
    // Only fraud is checked after the loop; mileage and reason may stay null when absent and are
    // passed on as null.
    var _fraud: Boolean? = null
    var _mileage: Int? = null
    var _reason: String? = null
    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> _fraud = reader.nextBoolean()
        1 -> _mileage = c_2.j.fromJson(reader, customScalarAdapters)
        2 -> _reason = c_2.h.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (_fraud == null) {
      I5_2.a(reader, "fraud")
    }
    return GetFraudDetectionQuery.GetFraudDetection(
      fraud = _fraud, 
      mileage = _mileage, 
      reason = _reason
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: GetFraudDetectionQuery.GetFraudDetection
  ) {
    // All three keys are always written, in the same order as RESPONSE_NAMES.
    writer.t0("fraud")
    c_2.f.toJson(writer, customScalarAdapters, value.fraud)

    writer.t0("mileage")
    c_2.j.toJson(writer, customScalarAdapters, value.mileage)

    writer.t0("reason")
    c_2.h.toJson(writer, customScalarAdapters, value.reason)
  }
}
