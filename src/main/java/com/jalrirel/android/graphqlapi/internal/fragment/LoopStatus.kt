/*
 * Converts one loopStatus element between JSON and ScanEventFragment.LoopStatus in a single pass.
 * Two strings and a ScanLoopStatusResult enum are read by index from RESPONSE_NAMES and written
 * back in the same order. No rewind is done, which matches the obj(false) wrapping the parent uses
 * for this type.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ScanLoopStatusResult
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanLoopStatusResult_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.nullable

/**
 * Maps one LoopStatus. Every field is nullable and none goes to missingField, so any of the three may
 * come back null.
 */
object ScanEventFragmentImpl_ResponseAdapter_LoopStatus : Adapter<ScanEventFragment.LoopStatus> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.LoopStatus {
    var address: String? = null
    var error: String? = null
    var result: ScanLoopStatusResult? = null
    // Keys are matched against RESPONSE_NAMES, and the returned position picks the case. A key
    // seen twice keeps its last value.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null for result pass through as Kotlin null instead of going to
        // the enum adapter.
        2 -> result = ScanLoopStatusResult_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.LoopStatus(
      address = address,
      error = error,
      result = result
    )
  }

  /**
   * All three names are always written. A null property is written as a JSON null value, not left
   * out, so the output always has address, error and result.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.LoopStatus,
  ) {
    writer.name("address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    writer.name("result")
    ScanLoopStatusResult_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.result)
  }

  /**
   * Positions 0, 1 and 2 match the cases in fromJson, and the names and their order are the same
   * as in SecondaryAirStatus.
   */
  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "result")
}
