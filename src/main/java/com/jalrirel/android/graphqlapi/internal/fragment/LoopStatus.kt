package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ScanLoopStatusResult
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanLoopStatusResult_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Maps one LoopStatus. Every field is nullable and none goes to I5_2.a, so any of the three may
 * come back null.
 */
object `ScanEventFragmentImpl_ResponseAdapter$LoopStatus` : Adapter<ScanEventFragment.LoopStatus> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.LoopStatus {
    var address: String? = null
    var error: String? = null
    var result: ScanLoopStatusResult? = null
    while(true) {
      // Branch numbers are positions in RESPONSE_NAMES. Reordering that list without these
      // branches puts values in the wrong fields.
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> address = Adapters.h.fromJson(reader, customScalarAdapters)
        1 -> error = Adapters.h.fromJson(reader, customScalarAdapters)
        2 -> result = Adapters.a(ScanLoopStatusResult_ResponseAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.LoopStatus(
      address = address,
      error = error,
      result = result
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.LoopStatus,
  ) {
    writer.t0("address")
    Adapters.h.toJson(writer, customScalarAdapters, value.address)
    writer.t0("error")
    Adapters.h.toJson(writer, customScalarAdapters, value.error)
    writer.t0("result")
    Adapters.a(ScanLoopStatusResult_ResponseAdapter).toJson(writer, customScalarAdapters, value.result)
  }

  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "result")
}
