/*
 * Converts the monitorStatusResult object, a Boolean and an Int. Both are read with nullable
 * adapters and written back with the same adapters in the same order. It is read in one pass
 * without rewind, which is why MonitorStatus wraps it in obj(false).
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter

/**
 * Maps one MonitorStatusResult. Neither celOn nor dtcCount goes to missingField, so both may be null in
 * the result.
 */
object ScanEventFragmentImpl_ResponseAdapter_MonitorStatusResult : Adapter<ScanEventFragment.MonitorStatusResult> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.MonitorStatusResult {
    var celOn: Boolean? = null
    var dtcCount: Int? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Case 0 is celOn and case 1 is dtcCount, following RESPONSE_NAMES. A JSON null for either
        // is accepted by the nullable adapter.
        0 -> celOn = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> dtcCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.MonitorStatusResult(
      celOn = celOn,
      dtcCount = dtcCount
    )
  }

  /**
   * Both keys are always written, and a null value is written as JSON null rather than left out.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.MonitorStatusResult,
  ) {
    writer.name("celOn")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.celOn)
    writer.name("dtcCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.dtcCount)
  }

  /**
   * The positions here are the case numbers in fromJson, so reordering one without the other swaps
   * the fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("celOn", "dtcCount")
}
