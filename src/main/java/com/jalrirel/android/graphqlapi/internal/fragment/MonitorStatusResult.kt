package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Maps one MonitorStatusResult. Neither celOn nor dtcCount goes to I5_2.a, so both may be null in
 * the result.
 */
object `ScanEventFragmentImpl_ResponseAdapter$MonitorStatusResult` : Adapter<ScanEventFragment.MonitorStatusResult> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.MonitorStatusResult {
    var celOn: Boolean? = null
    var dtcCount: Int? = null
    while(true) {
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> celOn = Adapters.k_2.fromJson(reader, customScalarAdapters)
        1 -> dtcCount = Adapters.j.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScanEventFragment.MonitorStatusResult(
      celOn = celOn,
      dtcCount = dtcCount
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.MonitorStatusResult,
  ) {
    writer.t0("celOn")
    Adapters.k_2.toJson(writer, customScalarAdapters, value.celOn)
    writer.t0("dtcCount")
    Adapters.j.toJson(writer, customScalarAdapters, value.dtcCount)
  }

  /**
   * Order here must match the branch numbers in fromJson: celOn is 0, dtcCount is 1.
   */
  private val RESPONSE_NAMES: List<String> = listOf("celOn", "dtcCount")
}
