package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.GetFraudDetectionQuery
import x4.a_2
import x4.c_2
import x4.h_2

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object `GetFraudDetectionQuery_ResponseAdapter$Data` :
    a_2<GetFraudDetectionQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getFraudDetection")

  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      GetFraudDetectionQuery.Data {
    var _getFraudDetection: GetFraudDetectionQuery.GetFraudDetection? = null
    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // Built with false, unlike the true used for each chat; toJson builds it the same way so
        // both directions agree.
        0 -> _getFraudDetection =
            c_2.b(`GetFraudDetectionQuery_ResponseAdapter$GetFraudDetection`, false).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // A missing key leaves the value null and is caught here; there is no default.
    if (_getFraudDetection == null) {
      I5_2.a(reader, "getFraudDetection")
    }
    return GetFraudDetectionQuery.Data(
      getFraudDetection = _getFraudDetection
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: GetFraudDetectionQuery.Data
  ) {
    writer.t0("getFraudDetection")
    c_2.b(`GetFraudDetectionQuery_ResponseAdapter$GetFraudDetection`, false).toJson(writer, customScalarAdapters,
        value.getFraudDetection)
  }
}
