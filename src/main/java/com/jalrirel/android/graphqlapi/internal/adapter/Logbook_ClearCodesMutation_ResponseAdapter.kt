package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_ClearCodesMutation
import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragmentImpl_ResponseAdapter_LogbookFragment
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object Logbook_ClearCodesMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : Adapter<Logbook_ClearCodesMutation.Data> {
    private val RESPONSE_NAMES = listOf("createClearCodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_ClearCodesMutation.Data {
      var _createClearCodes: Logbook_ClearCodesMutation.CreateClearCodes? = null

      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The flag passed here is true, and toJson passes the same value. Keep the two in step
          // when changing either one.
          0 -> _createClearCodes = CreateClearCodes.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // createClearCodes has a non-null fallback. When the loop never matched the field, missingField is
      // given the reader and the field name.
      return Logbook_ClearCodesMutation.Data(
        createClearCodes = _createClearCodes ?: missingField(reader, "createClearCodes")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_ClearCodesMutation.Data) {
      with(writer) {
        name("createClearCodes")
        CreateClearCodes.obj(true).toJson(this, customScalarAdapters, value.createClearCodes)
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
        when(reader.selectName(RESPONSE_NAMES)) {
          // The !! throws NullPointerException if nextString() gives null, so a present but null __typename
          // fails here.
          0 -> __typename = reader.nextString()!!
          else -> break@loop
        }
      }

      // rewind runs after the __typename loop and before the fragment adapter reads from the same
      // reader. These steps share one reader, so their order is part of the parse.
      reader.rewind()
      val _logbookFragment = LogbookFragmentImpl_ResponseAdapter_LogbookFragment.fromJson(reader, customScalarAdapters)

      return Logbook_ClearCodesMutation.CreateClearCodes(
        __typename = __typename ?: missingField(reader, "__typename"),
        logbookFragment = _logbookFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_ClearCodesMutation.CreateClearCodes) {
      with(writer) {
        name("__typename")
        StringAdapter.toJson(this, customScalarAdapters, value.__typename)
      }
      // The fragment adapter writes its fields to the same writer after __typename, outside the
      // with block.
      LogbookFragmentImpl_ResponseAdapter_LogbookFragment.toJson(writer, customScalarAdapters, value.logbookFragment)
    }
  }
}
