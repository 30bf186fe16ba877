package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import checks.Assertions
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.LogbookItemEnum
import com.jalrirel.android.graphqlapi.internal.type.adapter.LogbookItemEnum_ResponseAdapter
import java.time.Instant
import json.JsonReader
import json.JsonWriter

object `LogbookFragmentImpl_ResponseAdapter$LogbookFragment` : Adapter<LogbookFragment> {
  /**
   * A name's index in this list is its branch number in fromJson, so order and branches must
   * change together.
   */
  private val RESPONSE_NAMES = listOf("count", "customLog", "endDate", "id", "itemType", "scan", "startDate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogbookFragment {
    var count: Int? = null
    var customLog: LogbookFragment.CustomLog? = null
    var endDate: Instant? = null
    var id: Int? = null
    var itemType: LogbookItemEnum? = null
    var scan: LogbookFragment.Scan? = null
    var startDate: Instant? = null
    while (true) {
      // Any index not listed above ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> count = reader.nextInt()
        // customLog and scan are nullable, so an absent or null value leaves them null without
        // error.
        1 -> customLog = Adapters.nullable(Adapters.obj(`LogbookFragmentImpl_ResponseAdapter$CustomLog`, true)).fromJson(reader, customScalarAdapters)
        2 -> endDate = Adapters.nullable(customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type)).fromJson(reader, customScalarAdapters)
        3 -> id = reader.nextInt()
        4 -> itemType = LogbookItemEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
        5 -> scan = Adapters.nullable(Adapters.obj(`LogbookFragmentImpl_ResponseAdapter$Scan`, false)).fromJson(reader, customScalarAdapters)
        6 -> startDate = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // count, id, itemType and startDate are required, and a missing one is reported by name.
    // endDate, customLog and scan may stay null.
    return LogbookFragment(
        count = count ?: Assertions.missingField(reader, "count"),
        customLog = customLog,
        endDate = endDate,
        id = id ?: Assertions.missingField(reader, "id"),
        itemType = itemType ?: Assertions.missingField(reader, "itemType"),
        scan = scan,
        startDate = startDate ?: Assertions.missingField(reader, "startDate")
    )
  }

  /**
   * Every field is written, null ones included, in the same order as RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogbookFragment) {
    writer.name("count")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("customLog")
    Adapters.nullable(Adapters.obj(`LogbookFragmentImpl_ResponseAdapter$CustomLog`, true)).toJson(writer, customScalarAdapters, value.customLog)
    writer.name("endDate")
    Adapters.nullable(customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type)).toJson(writer, customScalarAdapters, value.endDate)
    writer.name("id")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("itemType")
    LogbookItemEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
    writer.name("scan")
    Adapters.nullable(Adapters.obj(`LogbookFragmentImpl_ResponseAdapter$Scan`, false)).toJson(writer, customScalarAdapters, value.scan)
    writer.name("startDate")
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.startDate)
  }

}
