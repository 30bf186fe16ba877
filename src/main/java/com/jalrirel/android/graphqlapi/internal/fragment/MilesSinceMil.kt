/*
 * Converts one milesSinceMil element between JSON and ScanEventFragment.MilesSinceMil. The parsing
 * takes two passes over one object: a scan for __typename, then a rewind and a full read by the
 * DistanceFragment adapter. This is the same pattern and fragment adapter that MilesSinceCleared
 * and Odometer use. It depends on the obj(true) buffering the parent applies to this adapter.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_MilesSinceMil : Adapter<ScanEventFragment.MilesSinceMil> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): ScanEventFragment.MilesSinceMil {
    var __typename: String? = null
    while(true) {
      // Only position 0, "__typename", is handled. The loop stops on any other index.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment's fields
    reader.rewind()
    // This call comes after the rewind, so it starts from the object's first field. The
    // missingField check below runs only after it has returned.
    val __onDistance = DistanceFragmentImpl_ResponseAdapter.DistanceFragment.fromJson(reader, customScalarAdapters)
    // A missing __typename goes to missingField. The fragment value is passed on as its adapter returned
    // it.
    return ScanEventFragment.MilesSinceMil(
      __typename = __typename ?: missingField(reader, "__typename"),
      distanceFragment = __onDistance
    )
  }

  /**
   * The object is written in the same order: __typename first, then the distance fields the
   * fragment adapter writes through this writer.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment.MilesSinceMil,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DistanceFragmentImpl_ResponseAdapter.DistanceFragment.toJson(writer, customScalarAdapters, value.distanceFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
