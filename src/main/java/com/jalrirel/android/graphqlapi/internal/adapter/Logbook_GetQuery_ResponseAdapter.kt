package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.Logbook_GetQuery
import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragment
import com.jalrirel.android.graphqlapi.internal.fragment.LogbookFragmentImpl_ResponseAdapter
import q1.F_2
import x4.a_2
import x4.c_2
import x4.h_2

object Logbook_GetQuery_ResponseAdapter {
  object GetLogbook : a_2<Logbook_GetQuery.GetLogbook> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): Logbook_GetQuery.GetLogbook {
      var __typename: String? = null
      var logbookFragment: LogbookFragment? = null
      while(true) {
        // Any result other than 0 ends the scan, so fields after __typename are left to the
        // fragment adapter below.
        when (reader.o0(RESPONSE_NAMES)) {
          // The !! throws if __typename is present but JSON null.
          0 -> __typename = reader.n()!!
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.p0()
      // The fragment is parsed every time, whatever value __typename holds.
      logbookFragment = LogbookFragmentImpl_ResponseAdapter.LogbookFragment.fromJson(reader, customScalarAdapters)
      // This runs after the fragment, so a missing __typename is reported only once the whole
      // object has been read. If this returns normally, the !! below still throws.
      if (__typename == null) {
        I5_2.a(reader, "__typename")
      }
      return Logbook_GetQuery.GetLogbook(
        __typename = __typename!!,
        logbookFragment = logbookFragment
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: Logbook_GetQuery.GetLogbook,
    ) {
      writer.t0("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, matching how
      // fromJson reads both from one object.
      LogbookFragmentImpl_ResponseAdapter.LogbookFragment.toJson(writer, customScalarAdapters, value.logbookFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object Data : a_2<Logbook_GetQuery.Data> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): Logbook_GetQuery.Data {
      var getLogbooks: List<Logbook_GetQuery.GetLogbook>? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          0 -> {
            val adapter = c_2.b(GetLogbook, true)
            val list: ArrayList<Logbook_GetQuery.GetLogbook> = F_2.d(reader)
            while (reader.hasNext()) {
              list.add(adapter.fromJson(reader, customScalarAdapters))
            }
            reader.h()
            getLogbooks = list
          }
          else -> break
        }
      }
      // An absent key leaves getLogbooks null and reaches this check. An empty array gives an
      // empty list, which is not an error.
      if (getLogbooks == null) {
        I5_2.a(reader, "getLogbooks")
      }
      return Logbook_GetQuery.Data(
        getLogbooks = getLogbooks!!
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: Logbook_GetQuery.Data,
    ) {
      // Items are written in list order, and an empty list still writes the key.
      writer.t0("getLogbooks")
      val adapter = c_2.b(GetLogbook, true)
      val getLogbooks = value.getLogbooks
      writer.j()
      for (item in getLogbooks) {
        adapter.toJson(writer, customScalarAdapters, item)
      }
      writer.h()
    }

    private val RESPONSE_NAMES: List<String> = listOf("getLogbooks")
  }
}
