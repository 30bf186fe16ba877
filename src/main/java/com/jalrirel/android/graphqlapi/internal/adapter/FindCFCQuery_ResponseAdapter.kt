/*
 * Parses and writes the JSON response of the CFC lookup query. Data reads the optional findCfcV3
 * object, and FindCfcV3 reads a nullable cfcId and a required fixes array. Fix reads each array
 * element in two passes: first only __typename, then, after rewinding, the whole element again
 * through the FixesFragment adapter from the fragment package. Serialisation follows the same
 * nesting, with each Fix writing __typename followed by the fragment's own fields into one object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.FindCFCQuery
import com.jalrirel.android.graphqlapi.internal.fragment.FixesFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object FindCFCQuery_ResponseAdapter {
  object Data: Adapter<FindCFCQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindCFCQuery.Data {
      var _findCfcV3: FindCFCQuery.FindCfcV3? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _findCfcV3 = FindCfcV3.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return FindCFCQuery.Data(
        findCfcV3 = _findCfcV3
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindCFCQuery.Data) {
      writer.name("findCfcV3")
      FindCfcV3.obj(false).nullable().toJson(writer, customScalarAdapters, value.findCfcV3)
    }

    private val RESPONSE_NAMES: List<String> = listOf("findCfcV3")
  }

  object FindCfcV3: Adapter<FindCFCQuery.FindCfcV3> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindCFCQuery.FindCfcV3 {
      var _cfcId: Int? = null
      var _fixes: List<FindCFCQuery.Fix>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter maps a JSON null to null; since no missingField check follows, an
          // absent cfcId also ends up null.
          0 -> _cfcId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> {
            // obj(true) buffers each element so that Fix.fromJson can call rewind and read it a
            // second time, which an unbuffered wrapper would not allow.
            val fixAdapter = Fix.obj(true)
            reader.beginArray()
            val fixes: ArrayList<FindCFCQuery.Fix> = ArrayList()
            while (reader.hasNext()) {
              fixes.add(fixAdapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            _fixes = fixes
          }
          else -> break@loop
        }
      }
      // Only fixes is required here: {"cfcId":null,"fixes":[]} yields a null cfcId and an empty
      // list, while a missing fixes key throws through missingField.
      return FindCFCQuery.FindCfcV3(
        cfcId = _cfcId,
        fixes = _fixes ?: missingField(reader, "fixes")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindCFCQuery.FindCfcV3) {
      writer.name("cfcId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cfcId)
      writer.name("fixes")
      val fixAdapter = Fix.obj(true)
      writer.beginArray()
      for (fix in value.fixes) {
        fixAdapter.toJson(writer, customScalarAdapters, fix)
      }
      writer.endArray()
    }

    private val RESPONSE_NAMES: List<String> = listOf(
      "cfcId",
      "fixes"
    )
  }

  object Fix: Adapter<FindCFCQuery.Fix> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindCFCQuery.Fix {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = reader.nextString()!!
          else -> break@loop
        }
      }
      // Rewinding to the start of the buffered element is needed because the fragment adapter
      // selects its own fields from the same object; without it the fragment would resume reading
      // where this loop stopped.
      reader.rewind()
      val fragment = FixesFragmentImpl_ResponseAdapter.FixesFragment.fromJson(reader, customScalarAdapters)
      return FindCFCQuery.Fix(
        __typename = __typename ?: missingField(reader, "__typename"),
        fixesFragment = fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindCFCQuery.Fix) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object after __typename, mirroring the two-pass
      // read in fromJson.
      FixesFragmentImpl_ResponseAdapter.FixesFragment.toJson(writer, customScalarAdapters, value.fixesFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
