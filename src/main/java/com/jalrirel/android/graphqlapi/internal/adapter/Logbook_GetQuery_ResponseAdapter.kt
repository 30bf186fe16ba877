/*
 * Converts the logbook query's JSON response into Logbook_GetQuery data and back. Data reads the
 * getLogbooks array and hands each element to GetLogbook through obj(true), which buffers that
 * element. GetLogbook scans the element for __typename, rewinds it, and lets the LogbookFragment
 * adapter read the whole object again. Writing runs the other way: Data writes the array, and
 * GetLogbook writes __typename before the fragment adapter adds its fields to the same object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_GetQuery
import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragment
import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragmentImpl_ResponseAdapter_LogbookFragment
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object Logbook_GetQuery_ResponseAdapter {
  object GetLogbook : Adapter<Logbook_GetQuery.GetLogbook> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_GetQuery.GetLogbook {
      var __typename: String? = null
      var logbookFragment: LogbookFragment? = null
      while(true) {
        // selectName yields 0 for __typename, and any other result ends the scan, which leaves the
        // fragment fields for the second pass.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = reader.nextString()!!
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // This runs after the rewind, so the fragment sees the object from its first field,
      // __typename included.
      logbookFragment = LogbookFragmentImpl_ResponseAdapter_LogbookFragment.fromJson(reader, customScalarAdapters)
      // missingField never returns, which is why __typename counts as non-null in the constructor
      // below.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return Logbook_GetQuery.GetLogbook(
        __typename = __typename,
        logbookFragment = logbookFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logbook_GetQuery.GetLogbook,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No field name is written here, because the fragment's fields go straight into the object
      // opened by the obj wrapper.
      LogbookFragmentImpl_ResponseAdapter_LogbookFragment.toJson(writer, customScalarAdapters, value.logbookFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Data : Adapter<Logbook_GetQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_GetQuery.Data {
      var getLogbooks: List<Logbook_GetQuery.GetLogbook>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // true buffers each array element, which the rewind inside GetLogbook.fromJson needs.
            val adapter = GetLogbook.obj(true)
            reader.beginArray()
            val list: ArrayList<Logbook_GetQuery.GetLogbook> = ArrayList()
            while (reader.hasNext()) {
              list.add(adapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            getLogbooks = list
          }
          else -> break
        }
      }
      // Only a missing key fails the parse; an empty array still yields an empty list.
      if (getLogbooks == null) {
        missingField(reader, "getLogbooks")
      }
      return Logbook_GetQuery.Data(
        getLogbooks = getLogbooks
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Logbook_GetQuery.Data,
    ) {
      writer.name("getLogbooks")
      val adapter = GetLogbook.obj(true)
      val getLogbooks = value.getLogbooks
      writer.beginArray()
      for (item in getLogbooks) {
        adapter.toJson(writer, customScalarAdapters, item)
      }
      writer.endArray()
    }

    private val RESPONSE_NAMES: List<String> = listOf("getLogbooks")
  }
}
