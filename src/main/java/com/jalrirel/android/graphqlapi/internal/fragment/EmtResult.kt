/*
 * Converts one element of MonitorStatus.emtResult, holding two enums, kind and result. Each enum
 * goes through its own response adapter. There is no __typename and no rewind, so the parent wraps
 * this adapter in obj(false) and reads it in one pass. Because the parent's list elements are
 * non-null, a missing kind or result in any single element stops the whole MonitorStatus read.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.EmissionKind
import com.jalrirel.android.graphqlapi.internal.type.EmissionResult
import com.jalrirel.android.graphqlapi.internal.type.adapter.EmissionKind_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.EmissionResult_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_EmtResult : Adapter<ScanEventFragment.EmtResult> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.EmtResult {
    var kind: EmissionKind? = null
    var result: EmissionResult? = null
    while(true) {
      // The case numbers follow the positions in RESPONSE_NAMES. For example, a "result" key
      // returns 1 and goes to EmissionResult_ResponseAdapter. If a key appears twice, the later
      // value overwrites the earlier one.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> kind = EmissionKind_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> result = EmissionResult_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both kind and result are required. A missing one is passed to missingField with that field's name,
    // and kind is checked first.
    return ScanEventFragment.EmtResult(
      kind = kind ?: missingField(reader, "kind"),
      result = result ?: missingField(reader, "result")
    )
  }

  /**
   * Both enums are written with their non-null adapters, always as kind and then result.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.EmtResult,
  ) {
    writer.name("kind")
    EmissionKind_ResponseAdapter.toJson(writer, customScalarAdapters, value.kind)
    writer.name("result")
    EmissionResult_ResponseAdapter.toJson(writer, customScalarAdapters, value.result)
  }

  /**
   * The order here fixes the case numbers above: "kind" is 0 and "result" is 1. Reordering the
   * list without changing the when breaks the mapping.
   */
  private val RESPONSE_NAMES: List<String> = listOf("kind", "result")
}
