package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ScanSasResult
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanSasResult_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Maps one SecondaryAirStatus, the same shape as LoopStatus but with a ScanSasResult. All three
 * fields are optional and none goes to I5_2.a.
 */
object `ScanEventFragmentImpl_ResponseAdapter$SecondaryAirStatus` : Adapter<ScanEventFragment.SecondaryAirStatus> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.SecondaryAirStatus {
    var address: String? = null
    var error: String? = null
    var result: ScanSasResult? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> address = Adapters.h.fromJson(reader, customScalarAdapters)
        1 -> error = Adapters.h.fromJson(reader, customScalarAdapters)
        // result is wrapped in Adapters.a like the result in LoopStatus. toJson wraps it the same way,
        // so change both together.
        2 -> result = Adapters.a(ScanSasResult_ResponseAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.SecondaryAirStatus(
      address = address,
      error = error,
      result = result
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.SecondaryAirStatus,
  ) {
    writer.t0("address")
    Adapters.h.toJson(writer, customScalarAdapters, value.address)
    writer.t0("error")
    Adapters.h.toJson(writer, customScalarAdapters, value.error)
    writer.t0("result")
    Adapters.a(ScanSasResult_ResponseAdapter).toJson(writer, customScalarAdapters, value.result)
  }

  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "result")
}
