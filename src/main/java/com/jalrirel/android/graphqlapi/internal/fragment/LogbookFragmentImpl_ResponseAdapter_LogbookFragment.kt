/*
 * Converts a logbook entry between JSON and LogbookFragment. fromJson stores each field in a
 * nullable local as its name comes up, then builds the object, calling missingField for any of
 * count, id, itemType or startDate that never appeared; customLog, endDate and scan may stay null.
 * Nested objects go through the CustomLog and Scan adapters, and both date fields go through the
 * adapter registered in customScalarAdapters for ISO8601DateTime. toJson writes the same seven
 * names in the order of RESPONSE_NAMES.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.LogbookItemEnum
import com.jalrirel.android.graphqlapi.internal.type.adapter.LogbookItemEnum_ResponseAdapter
import java.time.Instant
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object LogbookFragmentImpl_ResponseAdapter_LogbookFragment : Adapter<LogbookFragment> {
  /**
   * Indices into this list are the branch numbers in fromJson, so reordering it means renumbering
   * the when branches.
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
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> count = reader.nextInt()
        // Buffered with obj(true) because the CustomLog adapter rewinds the reader to read the
        // object a second time; a JSON null yields null.
        1 -> customLog = LogbookFragmentImpl_ResponseAdapter_CustomLog.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> endDate = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).nullable().fromJson(reader, customScalarAdapters)
        3 -> id = reader.nextInt()
        4 -> itemType = LogbookItemEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // Scan reads its fields in a single pass, so this object is not buffered.
        5 -> scan = LogbookFragmentImpl_ResponseAdapter_Scan.obj(false).nullable().fromJson(reader, customScalarAdapters)
        6 -> startDate = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For example, a response with "endDate": null and no "scan" key still builds, with both null,
    // while one lacking "id" ends in missingField.
    return LogbookFragment(
        count = count ?: missingField(reader, "count"),
        customLog = customLog,
        endDate = endDate,
        id = id ?: missingField(reader, "id"),
        itemType = itemType ?: missingField(reader, "itemType"),
        scan = scan,
        startDate = startDate ?: missingField(reader, "startDate")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogbookFragment) {
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
    writer.name("customLog")
    LogbookFragmentImpl_ResponseAdapter_CustomLog.obj(true).nullable().toJson(writer, customScalarAdapters, value.customLog)
    writer.name("endDate")
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).nullable().toJson(writer, customScalarAdapters, value.endDate)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("itemType")
    LogbookItemEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
    writer.name("scan")
    LogbookFragmentImpl_ResponseAdapter_Scan.obj(false).nullable().toJson(writer, customScalarAdapters, value.scan)
    writer.name("startDate")
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.startDate)
  }

}
