/*
 * Converts one boot entry of the boot-and-before response between JSON and its model, in the same
 * shape as the beforeVehicle adapter. fromJson scans for __typename, rewinds, and hands the whole
 * object to the instruction fragment adapter. The rewind works only because callers wrap this
 * adapter with obj(true), which buffers the object first. toJson writes __typename and lets the
 * fragment adapter append its fields inside the object the wrapper opens.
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

object OmniGetBootAndBeforeQuery_ResponseAdapter_Boot : Adapter<OmniGetBootAndBeforeQuery.Boot> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniGetBootAndBeforeQuery.Boot {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = reader.nextString()!!
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object again
    reader.rewind()
    val omniInstructionFragment = OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.fromJson(reader, customScalarAdapters)

    // If the scan never matched __typename, missingField raises an error rather than building a
    // Boot with a null type name.
    return OmniGetBootAndBeforeQuery.Boot(
        __typename = _typename ?: missingField(reader, "__typename"),
        omniInstructionFragment = omniInstructionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      OmniGetBootAndBeforeQuery.Boot) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    OmniInstructionFragmentImpl_ResponseAdapter_OmniInstructionFragment.toJson(writer, customScalarAdapters, value.omniInstructionFragment)
  }
}
