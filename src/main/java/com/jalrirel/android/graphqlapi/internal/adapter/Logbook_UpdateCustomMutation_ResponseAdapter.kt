/*
 * Converts the update-custom-log mutation's JSON response into Logbook_UpdateCustomMutation data
 * and back. Data reads the updateCustomLog object through UpdateCustomLog wrapped by obj(true),
 * which buffers that object. UpdateCustomLog scans it for __typename, rewinds it, and lets the
 * CustomLogFragment adapter read the whole object again. On writing, both adapters add their
 * fields to one object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_UpdateCustomMutation
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object Logbook_UpdateCustomMutation_ResponseAdapter {
  object Data : Adapter<Logbook_UpdateCustomMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_UpdateCustomMutation.Data {
      var updateCustomLog: Logbook_UpdateCustomMutation.UpdateCustomLog? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that the rewind in UpdateCustomLog.fromJson can
          // replay it.
          0 -> updateCustomLog = UpdateCustomLog.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The result is required, so a response without updateCustomLog fails here, since
      // missingField never returns.
      if (updateCustomLog == null) {
        missingField(reader, "updateCustomLog")
      }
      return Logbook_UpdateCustomMutation.Data(
        updateCustomLog = updateCustomLog
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logbook_UpdateCustomMutation.Data,
    ) {
      writer.name("updateCustomLog")
      // The wrapper opens and closes the object around the fields that UpdateCustomLog writes.
      UpdateCustomLog.obj(true).toJson(writer, customScalarAdapters, value.updateCustomLog)
    }

    private val RESPONSE_NAMES: List<String> = listOf("updateCustomLog")
  }

  object UpdateCustomLog : Adapter<Logbook_UpdateCustomMutation.UpdateCustomLog> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_UpdateCustomMutation.UpdateCustomLog {
      var __typename: String? = null
      var customLogFragment: CustomLogFragment? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here throws through the non-null assertion and never reaches missingField.
          0 -> __typename = reader.nextString()!!
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // Reading only __typename and then rewinding keeps both passes on one object; without the
      // rewind the fragment would start after the fields already consumed.
      customLogFragment = CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.fromJson(reader, customScalarAdapters)
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return Logbook_UpdateCustomMutation.UpdateCustomLog(
        __typename = __typename,
        customLogFragment = customLogFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logbook_UpdateCustomMutation.UpdateCustomLog,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields, unnamed, into the same object after __typename.
      CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.toJson(writer, customScalarAdapters, value.customLogFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
