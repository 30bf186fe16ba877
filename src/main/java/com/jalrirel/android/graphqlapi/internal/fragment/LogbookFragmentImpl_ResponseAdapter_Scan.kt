package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import checks.Assertions
import com.jalrirel.android.graphqlapi.internal.type.Generation
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.adapter.Generation_ResponseAdapter
import java.time.Instant
import json.JsonReader
import json.JsonWriter
import lists.JsonLists

object `LogbookFragmentImpl_ResponseAdapter$Scan` : Adapter<LogbookFragment.Scan> {
  /**
   * Each name's index is its branch number in fromJson.
   */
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
          val list: ArrayList<String> = JsonLists.beginList(reader)
          // An empty array gives an empty list, which still counts as present and not as a missing
          // field.
          while (reader.hasNext()) {
            list.add(Adapters.StringAdapter.fromJson(reader, customScalarAdapters))
          }
          // Closes the array opened by beginList. Without it the reader would stay inside the
          // array for the next name.
          reader.endArray()
          codes = list
        }
        1 -> occurredAt = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader, customScalarAdapters)
        2 -> scanGeneration = Generation_ResponseAdapter.fromJson(reader, customScalarAdapters)
        3 -> scanId = reader.nextInt()
        else -> break
      }
    }
    // All four fields are required, and the first missing one is reported by name.
    return LogbookFragment.Scan(
        codes = codes ?: Assertions.missingField(reader, "codes"),
        occurredAt = occurredAt ?: Assertions.missingField(reader, "occurredAt"),
        scanGeneration = scanGeneration ?: Assertions.missingField(reader, "scanGeneration"),
        scanId = scanId ?: Assertions.missingField(reader, "scanId")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogbookFragment.Scan) {
    writer.name("codes")
    // An empty codes list is written as [].
    writer.beginArray()
    for (code in value.codes) {
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, code)
    }
    writer.endArray()
    writer.name("occurredAt")
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.occurredAt)
    writer.name("scanGeneration")
    Generation_ResponseAdapter.toJson(writer, customScalarAdapters, value.scanGeneration)
    writer.name("scanId")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.scanId)
  }

}
