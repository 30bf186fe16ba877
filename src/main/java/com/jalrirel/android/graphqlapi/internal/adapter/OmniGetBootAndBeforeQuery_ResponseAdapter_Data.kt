/*
 * Decodes and encodes the top-level data object of the boot-and-before query, whose single field
 * omniGetBootAndBefore is delegated to its own adapter. The loop stops at the first name
 * selectName does not match, and an absent field makes missingField throw.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.OmniGetBootAndBeforeQuery

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object OmniGetBootAndBeforeQuery_ResponseAdapter_Data : Adapter<OmniGetBootAndBeforeQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("omniGetBootAndBefore")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniGetBootAndBeforeQuery.Data {
    var _omniGetBootAndBefore: OmniGetBootAndBeforeQuery.OmniGetBootAndBefore? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) opens and closes the nested object without buffering it. No buffering is
        // needed because the nested adapter never rewinds, unlike the per-entry adapters, which it
        // calls with obj(true).
        0 -> _omniGetBootAndBefore =
            OmniGetBootAndBeforeQuery_ResponseAdapter_OmniGetBootAndBefore.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OmniGetBootAndBeforeQuery.Data(
        omniGetBootAndBefore = _omniGetBootAndBefore ?: missingField(reader, "omniGetBootAndBefore")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      OmniGetBootAndBeforeQuery.Data) {
    writer.name("omniGetBootAndBefore")
    OmniGetBootAndBeforeQuery_ResponseAdapter_OmniGetBootAndBefore.obj(false).toJson(writer,
        customScalarAdapters, value.omniGetBootAndBefore)
  }
}
