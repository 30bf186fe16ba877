/*
 * Converts one odometer element to and from ScanEventFragment.Odometer. The first pass extracts
 * only __typename. After the rewind, the DistanceFragment adapter reads the full object, the same
 * adapter MilesSinceCleared and MilesSinceMil use. The parent wraps this adapter in obj(true) so
 * that the object is buffered and the rewind can return to its start.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_Odometer : Adapter<ScanEventFragment.Odometer> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.Odometer {
    var __typename: String? = null
    while(true) {
      // Index 0 is "__typename", the only name listed, and every other index breaks out.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    val __onDistance = DistanceFragmentImpl_ResponseAdapter.DistanceFragment.fromJson(reader, customScalarAdapters)
    // The check for __typename follows the fragment read, so a missing __typename throws only
    // after DistanceFragment has consumed the object.
    return ScanEventFragment.Odometer(
      __typename = __typename ?: missingField(reader, "__typename"),
      distanceFragment = __onDistance
    )
  }

  /**
   * Writes __typename, then lets DistanceFragment add its fields through the same writer.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.Odometer,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DistanceFragmentImpl_ResponseAdapter.DistanceFragment.toJson(writer, customScalarAdapters, value.distanceFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
