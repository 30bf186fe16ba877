package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.Logbook_UpdateCustomMutation
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragment
import com.jalrirel.android.graphqlapi.internal.fragment.CustomLogFragmentImpl_ResponseAdapter
import x4.a_2
import x4.c_2
import x4.h_2

object Logbook_UpdateCustomMutation_ResponseAdapter {
  object Data : a_2<Logbook_UpdateCustomMutation.Data> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): Logbook_UpdateCustomMutation.Data {
      var updateCustomLog: Logbook_UpdateCustomMutation.UpdateCustomLog? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          // An absent key leaves updateCustomLog null, which the check below catches.
          0 -> updateCustomLog = c_2.b(UpdateCustomLog, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (updateCustomLog == null) {
        I5_2.a(reader, "updateCustomLog")
      }
      return Logbook_UpdateCustomMutation.Data(
        updateCustomLog = updateCustomLog!!
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: Logbook_UpdateCustomMutation.Data,
    ) {
      writer.t0("updateCustomLog")
      c_2.b(UpdateCustomLog, true).toJson(writer, customScalarAdapters, value.updateCustomLog)
    }

    private val RESPONSE_NAMES: List<String> = listOf("updateCustomLog")
  }

  object UpdateCustomLog : a_2<Logbook_UpdateCustomMutation.UpdateCustomLog> {
    override fun fromJson(reader: f_2, customScalarAdapters: h_2): Logbook_UpdateCustomMutation.UpdateCustomLog {
      var __typename: String? = null
      var customLogFragment: CustomLogFragment? = null
      while(true) {
        when (reader.o0(RESPONSE_NAMES)) {
          // The !! throws if __typename is present but JSON null.
          0 -> __typename = reader.n()!!
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.p0()
      // The fragment is parsed every time, whatever value __typename holds.
      customLogFragment = CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.fromJson(reader, customScalarAdapters)
      // This runs after the fragment, so a missing __typename is reported only once the whole
      // object has been read. If this returns normally, the !! below still throws.
      if (__typename == null) {
        I5_2.a(reader, "__typename")
      }
      return Logbook_UpdateCustomMutation.UpdateCustomLog(
        __typename = __typename!!,
        customLogFragment = customLogFragment
      )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: h_2,
      value: Logbook_UpdateCustomMutation.UpdateCustomLog,
    ) {
      writer.t0("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object after __typename, matching the
      // single-object read in fromJson.
      CustomLogFragmentImpl_ResponseAdapter.CustomLogFragment.toJson(writer, customScalarAdapters, value.customLogFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
