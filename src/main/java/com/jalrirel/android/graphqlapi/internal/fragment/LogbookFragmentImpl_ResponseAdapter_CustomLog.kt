/*
 * Reads and writes the customLog object of a logbook entry, pairing its __typename with the fields
 * parsed by CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment from the same JSON object.
 * fromJson first scans for __typename, then rewinds and hands the whole object to the fragment
 * adapter. toJson writes __typename and lets the fragment adapter add its fields into the object
 * the caller opened.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object LogbookFragmentImpl_ResponseAdapter_CustomLog : Adapter<LogbookFragment.CustomLog> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogbookFragment.CustomLog {
    var _typename: String? = null
    while (true) {
      // Only __typename is picked out here; any other result from selectName ends the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = reader.nextString()!!
        else -> break
      }
    }
    // Go back to the start of the object so the fragment adapter reads the same fields.
    reader.rewind()
    val customLogFragment = CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.fromJson(reader, customScalarAdapters)
    return LogbookFragment.CustomLog(
        `__typename` = _typename ?: missingField(reader, "__typename"),
        customLogFragment = customLogFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogbookFragment.CustomLog) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)
    CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.toJson(writer, customScalarAdapters, value.customLogFragment)
  }

}
