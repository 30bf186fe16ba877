package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_CreateCustomMutation
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object Logbook_CreateCustomMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : Adapter<Logbook_CreateCustomMutation.Data> {
    private val RESPONSE_NAMES = listOf("createCustomLog")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_CreateCustomMutation.Data {
      var _createCustomLog: Logbook_CreateCustomMutation.CreateCustomLog? = null

      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // This passes true, as toJson does, and the two must stay matched.
          0 -> _createCustomLog = CreateCustomLog.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // createCustomLog has a non-null fallback. When the loop never matched it, missingField receives
      // the reader and the field name.
      return Logbook_CreateCustomMutation.Data(
        createCustomLog = _createCustomLog ?: missingField(reader, "createCustomLog")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_CreateCustomMutation.Data) {
      with(writer) {
        name("createCustomLog")
        CreateCustomLog.obj(true).toJson(this, customScalarAdapters, value.createCustomLog)
      }
    }
  }

  /**
   * Maps the target object and its children
   */
  object CreateCustomLog : Adapter<Logbook_CreateCustomMutation.CreateCustomLog> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_CreateCustomMutation.CreateCustomLog {
      var __typename: String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The !! throws NullPointerException when nextString() yields null, so an explicit null
          // __typename fails here.
          0 -> __typename = reader.nextString()!!
          else -> break@loop
        }
      }

      // rewind runs after the __typename loop and before CustomLogFragment reads the same reader. The
      // parse depends on this ordering of shared reader calls.
      reader.rewind()
      val _customLogFragment = CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.fromJson(reader, customScalarAdapters)

      return Logbook_CreateCustomMutation.CreateCustomLog(
        __typename = __typename ?: missingField(reader, "__typename"),
        customLogFragment = _customLogFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_CreateCustomMutation.CreateCustomLog) {
      with(writer) {
        name("__typename")
        StringAdapter.toJson(this, customScalarAdapters, value.__typename)
      }
      // The fragment's fields follow __typename on the same writer and are written by
      // CustomLogFragment's own adapter.
      CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.toJson(writer, customScalarAdapters, value.customLogFragment)
    }
  }
}
