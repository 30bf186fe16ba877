/*
 * Converts the scan object of a logbook entry between JSON and LogbookFragment.Scan. fromJson
 * reads the four names in whatever order they arrive. It builds codes from a JSON array of
 * strings, occurredAt through the ISO8601DateTime scalar adapter and scanGeneration through
 * Generation_ResponseAdapter. All four are required, so a missing one ends in missingField. toJson
 * writes them back in list order, with codes as an array.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.adapter.Generation_ResponseAdapter
import java.time.Instant
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.missingField

object LogbookFragmentImpl_ResponseAdapter_Scan : Adapter<LogbookFragment.Scan> {
  private val RESPONSE_NAMES = listOf("codes", "occurredAt", "scanGeneration", "scanId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogbookFragment.Scan {
    var codes: List<String>? = null
    var occurredAt: Instant? = null
    var scanGeneration: Generation? = null
    var scanId: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // Opens the JSON array and returns the list its items are collected into.
          reader.beginArray()
          // An empty array still yields a non-null empty list, so "codes": [] passes the
          // missingField check below while an absent key does not.
          val list: ArrayList<String> = ArrayList()
          while (reader.hasNext()) {
            list.add(StringAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
          // If codes appears twice, the later array replaces the earlier one.
          codes = list
        }
        1 -> occurredAt = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader, customScalarAdapters)
        2 -> scanGeneration = Generation_ResponseAdapter.fromJson(reader, customScalarAdapters)
        3 -> scanId = reader.nextInt()
        else -> break
      }
    }
    return LogbookFragment.Scan(
        codes = codes ?: missingField(reader, "codes"),
        occurredAt = occurredAt ?: missingField(reader, "occurredAt"),
        scanGeneration = scanGeneration ?: missingField(reader, "scanGeneration"),
        scanId = scanId ?: missingField(reader, "scanId")
    )
  }

  /**
   * No beginObject or endObject here; the obj wrapper used by the LogbookFragment adapter opens
   * and closes the surrounding object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogbookFragment.Scan) {
    writer.name("codes")
    // Each code is written as a separate string element, mirroring the read loop above.
    writer.beginArray()
    for (code in value.codes) {
      StringAdapter.toJson(writer, customScalarAdapters, code)
    }
    writer.endArray()
    writer.name("occurredAt")
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.occurredAt)
    writer.name("scanGeneration")
    Generation_ResponseAdapter.toJson(writer, customScalarAdapters, value.scanGeneration)
    writer.name("scanId")
    IntAdapter.toJson(writer, customScalarAdapters, value.scanId)
  }

}
