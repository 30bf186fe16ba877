/*
 * Reads and writes the requestCfcV3 mutation response: Data holds a nullable RequestCfcV3, which
 * holds a required list of Fix entries, and each Fix is made of a __typename and a FixesFragment.
 * Each fromJson loops over selectName until a key outside its RESPONSE_NAMES, and required keys
 * fail through missingField. Each Fix is read through obj(true), the buffered form, which lets
 * Fix.fromJson rewind and hand the same object to the fragment adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.RequestCfcV3Mutation
import com.jalrirel.android.graphqlapi.internal.fragment.FixesFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object RequestCfcV3Mutation_ResponseAdapter {
  object Data : Adapter<RequestCfcV3Mutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCfcV3Mutation.Data {
      var _requestCfcV3: RequestCfcV3Mutation.RequestCfcV3? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null gives null, and an absent key also leaves null, because no missingField
          // check follows.
          0 -> _requestCfcV3 = RequestCfcV3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RequestCfcV3Mutation.Data(
        requestCfcV3 = _requestCfcV3
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCfcV3Mutation.Data) {
      writer.name("requestCfcV3")
      RequestCfcV3.obj(false).nullable().toJson(writer, customScalarAdapters, value.requestCfcV3)
    }

    private val RESPONSE_NAMES: List<String> = listOf("requestCfcV3")
  }

  object RequestCfcV3 : Adapter<RequestCfcV3Mutation.RequestCfcV3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCfcV3Mutation.RequestCfcV3 {
      var _fixes: List<RequestCfcV3Mutation.Fix>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and passes each element through Fix; an empty array gives an
          // empty list that passes the check below, so only a missing key fails.
          0 -> _fixes = Fix.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RequestCfcV3Mutation.RequestCfcV3(
        fixes = _fixes ?: missingField(reader, "fixes")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCfcV3Mutation.RequestCfcV3) {
      writer.name("fixes")
      Fix.obj(true).list().toJson(writer, customScalarAdapters, value.fixes)
    }

    private val RESPONSE_NAMES: List<String> = listOf("fixes")
  }

  object Fix : Adapter<RequestCfcV3Mutation.Fix> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCfcV3Mutation.Fix {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The loop stops at the first key not in RESPONSE_NAMES; the fragment adapter then reads
          // the whole object again, __typename included.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment reads the same object again from its start.
      reader.rewind()
      val fixesFragment = FixesFragmentImpl_ResponseAdapter.FixesFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read, so a fragment failure is
      // raised first.
      return RequestCfcV3Mutation.Fix(
        __typename = __typename ?: missingField(reader, "__typename"),
        fixesFragment = fixesFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCfcV3Mutation.Fix) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object as __typename, and this method opens and
      // closes no object itself.
      FixesFragmentImpl_ResponseAdapter.FixesFragment.toJson(writer, customScalarAdapters, value.fixesFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
