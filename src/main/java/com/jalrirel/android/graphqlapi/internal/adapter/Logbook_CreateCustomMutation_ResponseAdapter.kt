package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import com.jalrirel.android.graphqlapi.internal.Logbook_CreateCustomMutation
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object Logbook_CreateCustomMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : Adapter<Logbook_CreateCustomMutation.Data> {
    private val RESPONSE_NAMES = listOf("createCustomLog")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_CreateCustomMutation.Data {
      var _createCustomLog: Logbook_CreateCustomMutation.CreateCustomLog? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          // This passes true, as toJson does, and the two must stay matched.
          0 -> _createCustomLog = Adapters.b(CreateCustomLog, true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // createCustomLog has a non-null fallback. When the loop never matched it, Assertions.a receives
      // the reader and the field name.
      return Logbook_CreateCustomMutation.Data(
        createCustomLog = _createCustomLog ?: Assertions.a(reader, "createCustomLog")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_CreateCustomMutation.Data) {
      with(writer) {
        t0("createCustomLog")
        Adapters.b(CreateCustomLog, true).toJson(this, customScalarAdapters, value.createCustomLog)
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
        when(reader.o0(RESPONSE_NAMES)) {
          // The !! throws NullPointerException when n() yields null, so an explicit null
          // __typename fails here.
          0 -> __typename = reader.n()!!
          else -> break@loop
        }
      }

      // p0 runs after the __typename loop and before CustomLogFragment reads the same reader. The
      // parse depends on this ordering of shared reader calls.
      reader.p0()
      val _customLogFragment = CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.fromJson(reader, customScalarAdapters)

      return Logbook_CreateCustomMutation.CreateCustomLog(
        __typename = __typename ?: Assertions.a(reader, "__typename"),
        customLogFragment = _customLogFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_CreateCustomMutation.CreateCustomLog) {
      with(writer) {
        t0("__typename")
        Adapters.a.toJson(this, customScalarAdapters, value.__typename)
      }
      // The fragment's fields follow __typename on the same writer and are written by
      // CustomLogFragment's own adapter.
      CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.toJson(writer, customScalarAdapters, value.customLogFragment)
    }
  }
}
