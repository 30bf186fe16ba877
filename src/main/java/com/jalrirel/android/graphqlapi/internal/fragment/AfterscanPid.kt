/*
 * Converts one afterscanPids element between JSON and ScanEventFragment.AfterscanPid. fromJson
 * reads the object twice. The first pass keeps only __typename. The second pass comes after the
 * rewind and gives the ScanPropertyFragment adapter the whole object. The caller wraps this
 * adapter in obj(true), which buffers the object so that the rewind can go back to its start.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_AfterscanPid : Adapter<ScanEventFragment.AfterscanPid> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.AfterscanPid {
    var __typename: String? = null
    while(true) {
      // RESPONSE_NAMES has just one entry, so index 0 is the only case handled and any other index
      // ends the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val __onScanProperty = ScanPropertyFragmentImpl_ResponseAdapter.ScanPropertyFragment.fromJson(reader, customScalarAdapters)
    // The fragment is read before __typename is checked. If __typename is absent, missingField is
    // reached only after the ScanPropertyFragment adapter has finished.
    return ScanEventFragment.AfterscanPid(
      __typename = __typename ?: missingField(reader, "__typename"),
      scanPropertyFragment = __onScanProperty
    )
  }

  /**
   * Writes __typename first and then hands the same writer to the fragment adapter, so whatever
   * that adapter writes comes after __typename in the output.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.AfterscanPid,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ScanPropertyFragmentImpl_ResponseAdapter.ScanPropertyFragment.toJson(writer, customScalarAdapters, value.scanPropertyFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
