package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import com.jalrirel.android.graphqlapi.internal.Logbook_ClearCodesMutation
import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object Logbook_ClearCodesMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : Adapter<Logbook_ClearCodesMutation.Data> {
    private val RESPONSE_NAMES = listOf("createClearCodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_ClearCodesMutation.Data {
      var _createClearCodes: Logbook_ClearCodesMutation.CreateClearCodes? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          // The flag passed here is true, and toJson passes the same value. Keep the two in step
          // when changing either one.
          0 -> _createClearCodes = Adapters.b(CreateClearCodes, true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // createClearCodes has a non-null fallback. When the loop never matched the field, Assertions.a is
      // given the reader and the field name.
      return Logbook_ClearCodesMutation.Data(
        createClearCodes = _createClearCodes ?: Assertions.a(reader, "createClearCodes")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_ClearCodesMutation.Data) {
      with(writer) {
        t0("createClearCodes")
        Adapters.b(CreateClearCodes, true).toJson(this, customScalarAdapters, value.createClearCodes)
      }

    }
  }

  /**
   * Maps the target object and its children
   */
  object CreateClearCodes : Adapter<Logbook_ClearCodesMutation.CreateClearCodes> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_ClearCodesMutation.CreateClearCodes {
      var __typename: String? = null
      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          // The !! throws NullPointerException if n() gives null, so a present but null __typename
          // fails here.
          0 -> __typename = reader.n()!!
          else -> break@loop
        }
      }

      // p0 runs after the __typename loop and before the fragment adapter reads from the same
      // reader. These steps share one reader, so their order is part of the parse.
      reader.p0()
      val _logbookFragment = LogbookFragmentImpl_ResponseAdapter.LogbookFragment.fromJson(reader, customScalarAdapters)

      return Logbook_ClearCodesMutation.CreateClearCodes(
        __typename = __typename ?: Assertions.a(reader, "__typename"),
        logbookFragment = _logbookFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_ClearCodesMutation.CreateClearCodes) {
      with(writer) {
        t0("__typename")
        Adapters.a.toJson(this, customScalarAdapters, value.__typename)
      }
      // The fragment adapter writes its fields to the same writer after __typename, outside the
      // with block.
      LogbookFragmentImpl_ResponseAdapter.LogbookFragment.toJson(writer, customScalarAdapters, value.logbookFragment)
    }
  }
}
