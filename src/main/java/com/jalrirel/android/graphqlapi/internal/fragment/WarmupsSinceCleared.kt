/*
 * Converts one warmupsSinceCleared element to and from ScanEventFragment.WarmupsSinceCleared.
 * After a first pass that keeps only __typename, the reader is rewound. ScanPropertyIntFragment
 * then reads the whole object again. This is the only adapter here that uses that fragment
 * adapter. The two passes rely on the obj(true) wrapping applied by the parent adapter, which
 * buffers the object.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_WarmupsSinceCleared : Adapter<ScanEventFragment.WarmupsSinceCleared> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.WarmupsSinceCleared {
    var __typename: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is the only name listed, and any other index leaves the loop.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val __onScanPropertyInt = ScanPropertyIntFragmentImpl_ResponseAdapter.ScanPropertyIntFragment.fromJson(reader, customScalarAdapters)
    // The missingField check for __typename runs after the ScanPropertyIntFragment read, so a
    // fragment error shows up before a missing __typename would.
    return ScanEventFragment.WarmupsSinceCleared(
      __typename = __typename ?: missingField(reader, "__typename"),
      scanPropertyIntFragment = __onScanPropertyInt
    )
  }

  /**
   * Writes __typename first and then lets ScanPropertyIntFragment write through the same writer.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.WarmupsSinceCleared,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ScanPropertyIntFragmentImpl_ResponseAdapter.ScanPropertyIntFragment.toJson(writer, customScalarAdapters, value.scanPropertyIntFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
