/*
 * Converts one monitorStatus element, holding two strings, a list of EmtResult and one
 * MonitorStatusResult. Each nested object is handed to its own adapter in this package, wrapped in
 * obj(false) because neither nested adapter rewinds. None of the four fields goes to missingField,
 * so an absent key leaves that property null. Errors inside nested objects still surface through
 * their adapters, and toJson writes the four keys in the same order they are matched on input.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list

object ScanEventFragmentImpl_ResponseAdapter_MonitorStatus : Adapter<ScanEventFragment.MonitorStatus> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.MonitorStatus {
    var address: String? = null
    var error: String? = null
    var emtResult: List<ScanEventFragment.EmtResult>? = null
    var monitorStatusResult: ScanEventFragment.MonitorStatusResult? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Each case number is the key's position in RESPONSE_NAMES, for example "emtResult" gives
        // 2. A repeated key overwrites the earlier value.
        0 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The nullable() is outside list(), so the list itself may be null but its elements may
        // not. Each element must also carry both kind and result, or the whole read fails.
        2 -> emtResult = ScanEventFragmentImpl_ResponseAdapter_EmtResult.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        // A single optional object. obj(false) reads it in place without buffering, since its
        // adapter makes only one pass.
        3 -> monitorStatusResult = ScanEventFragmentImpl_ResponseAdapter_MonitorStatusResult.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.MonitorStatus(
      address = address,
      error = error,
      emtResult = emtResult,
      monitorStatusResult = monitorStatusResult
    )
  }

  /**
   * Null values are written as JSON null, so all four keys are always present in the output.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.MonitorStatus,
  ) {
    writer.name("address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    writer.name("emtResult")
    ScanEventFragmentImpl_ResponseAdapter_EmtResult.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.emtResult)
    writer.name("monitorStatusResult")
    ScanEventFragmentImpl_ResponseAdapter_MonitorStatusResult.obj(false).nullable().toJson(writer, customScalarAdapters, value.monitorStatusResult)
  }

  /**
   * The list order sets the case numbers 0 to 3 used in fromJson and must stay in step with them.
   */
  private val RESPONSE_NAMES: List<String> = listOf("address", "error", "emtResult",
      "monitorStatusResult")
}
