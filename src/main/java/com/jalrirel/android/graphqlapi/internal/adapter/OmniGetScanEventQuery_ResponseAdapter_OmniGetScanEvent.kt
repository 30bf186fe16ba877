/*
 * Converts the omniGetScanEvent object between JSON and its model, splitting it into __typename
 * and the scan event fragment. fromJson makes one pass to find __typename, rewinds to the start of
 * the object, and lets the fragment adapter read the whole object a second time. This relies on
 * the caller's obj(true) wrapper having buffered the object. toJson writes __typename first and
 * then the fragment's fields into the same open object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniGetScanEventQuery
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object OmniGetScanEventQuery_ResponseAdapter_OmniGetScanEvent :
    Adapter<OmniGetScanEventQuery.OmniGetScanEvent> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniGetScanEventQuery.OmniGetScanEvent {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here fails at the !! rather than reaching missingField, which covers only a
        // key that never appeared.
        0 -> _typename = reader.nextString()!!
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    val scanEventFragment = ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment.fromJson(reader, customScalarAdapters)

    return OmniGetScanEventQuery.OmniGetScanEvent(
        __typename = _typename ?: missingField(reader, "__typename"),
        scanEventFragment = scanEventFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      OmniGetScanEventQuery.OmniGetScanEvent) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment.toJson(writer, customScalarAdapters, value.scanEventFragment)
  }
}
