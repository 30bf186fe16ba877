/*
 * Converts one basicDtcs element to and from ScanEventFragment.BasicDtc. The adapter first scans
 * the object for __typename alone. It then rewinds and lets DtcFragment parse the full object a
 * second time. That second pass only works because the parent wraps this adapter in obj(true),
 * which buffers the object.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_BasicDtc : Adapter<ScanEventFragment.BasicDtc> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.BasicDtc {
    var __typename: String? = null
    while(true) {
      // Only "__typename" is listed in RESPONSE_NAMES, so a result of 0 is the single case read
      // here.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val __onDtc = DtcFragmentImpl_ResponseAdapter.DtcFragment.fromJson(reader, customScalarAdapters)
    // missingField throws when __typename was never seen. The check happens after DtcFragment has
    // already read the object.
    return ScanEventFragment.BasicDtc(
      __typename = __typename ?: missingField(reader, "__typename"),
      dtcFragment = __onDtc
    )
  }

  /**
   * Output order is __typename and then the fields the DtcFragment adapter writes through the same
   * writer.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.BasicDtc,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DtcFragmentImpl_ResponseAdapter.DtcFragment.toJson(writer, customScalarAdapters, value.dtcFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
