/*
 * Converts one beforeVehicle entry of the boot-and-before response between JSON and its model.
 * Reading takes two passes over the same object. The first pass picks out __typename. The reader
 * is then rewound, and the instruction fragment adapter reads the whole object again for its own
 * fields. Writing mirrors this: it emits __typename and lets the fragment adapter add its fields
 * to the same object, whose braces come from the obj wrapper the caller applies.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object OmniGetBootAndBeforeQuery_ResponseAdapter_BeforeVehicle : Adapter<OmniGetBootAndBeforeQuery.BeforeVehicle> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniGetBootAndBeforeQuery.BeforeVehicle {
    var _typename: String? = null

    // Any selectName result other than 0 ends the scan. A JSON null for __typename throws at the
    // !! instead of reaching missingField.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = reader.nextString()!!
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    val omniInstructionFragment = OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.fromJson(reader, customScalarAdapters)

    return OmniGetBootAndBeforeQuery.BeforeVehicle(
        __typename = _typename ?: missingField(reader, "__typename"),
        omniInstructionFragment = omniInstructionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      OmniGetBootAndBeforeQuery.BeforeVehicle) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.toJson(writer, customScalarAdapters, value.omniInstructionFragment)
  }
}
