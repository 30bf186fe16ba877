/*
 * Converts one vin element between JSON and ScanEventFragment.Vin. fromJson first pulls out
 * __typename. It then rewinds so that the ScanPropertyFragment adapter, also used by AfterscanPid,
 * can read the whole object again. The parent wraps this adapter in obj(true) so that the object
 * is buffered and the rewind works.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_Vin : Adapter<ScanEventFragment.Vin> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.Vin {
    var __typename: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // RESPONSE_NAMES has only "__typename", so this is the one case read.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val __onScanProperty = ScanPropertyFragmentImpl_ResponseAdapter.ScanPropertyFragment.fromJson(reader, customScalarAdapters)
    // By this point the fragment has already been read, so a missing __typename throws only after
    // the ScanPropertyFragment adapter has run.
    return ScanEventFragment.Vin(
      __typename = __typename ?: missingField(reader, "__typename"),
      scanPropertyFragment = __onScanProperty
    )
  }

  /**
   * Writes __typename before the fragment's fields, and the fragment adapter continues on the same
   * writer.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.Vin,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ScanPropertyFragmentImpl_ResponseAdapter.ScanPropertyFragment.toJson(writer, customScalarAdapters, value.scanPropertyFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
