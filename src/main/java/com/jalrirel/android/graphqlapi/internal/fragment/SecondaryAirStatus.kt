package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ScanSasResult
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanSasResult_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable

/**
 * Maps one SecondaryAirStatus, the same shape as LoopStatus but with a ScanSasResult. All three
 * fields are optional and none goes to missingField.
 */
object ScanEventFragmentImpl_ResponseAdapter_SecondaryAirStatus : Adapter<ScanEventFragment.SecondaryAirStatus> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.SecondaryAirStatus {
    var address: String? = null
    var error: String? = null
    var result: ScanSasResult? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // result is wrapped in nullable() like the result in LoopStatus. toJson wraps it the same way,
        // so change both together.
        2 -> result = ScanSasResult_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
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
    writer.name("address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    writer.name("result")
    ScanSasResult_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.result)
  }

  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "result")
}
