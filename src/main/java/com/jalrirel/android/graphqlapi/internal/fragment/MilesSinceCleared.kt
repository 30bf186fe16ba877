/*
 * Converts one milesSinceCleared element to and from ScanEventFragment.MilesSinceCleared. The loop
 * reads only __typename, then the rewind lets the DistanceFragment adapter read the same object in
 * full. The same DistanceFragment adapter is used by MilesSinceMil and Odometer. As with the other
 * rewinding adapters, the parent wraps it in obj(true) so that the object is buffered for the
 * second pass.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_MilesSinceCleared : Adapter<ScanEventFragment.MilesSinceCleared> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.MilesSinceCleared {
    var __typename: String? = null
    while(true) {
      // With a single name in RESPONSE_NAMES, any index other than 0 ends the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val __onDistance = DistanceFragmentImpl_ResponseAdapter.DistanceFragment.fromJson(reader, customScalarAdapters)
    // DistanceFragment has already run by this point, so a missing __typename is reported after
    // that read, not before it.
    return ScanEventFragment.MilesSinceCleared(
      __typename = __typename ?: missingField(reader, "__typename"),
      distanceFragment = __onDistance
    )
  }

  /**
   * __typename is written first, then DistanceFragment writes into the same object through the
   * same writer.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.MilesSinceCleared,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DistanceFragmentImpl_ResponseAdapter.DistanceFragment.toJson(writer, customScalarAdapters, value.distanceFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
