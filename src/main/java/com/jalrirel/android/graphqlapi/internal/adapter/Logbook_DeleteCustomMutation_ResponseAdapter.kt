package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.Logbook_DeleteCustomMutation
import x4.a_2
import x4.c_2
import x4.h_2

object Logbook_DeleteCustomMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : a_2<Logbook_DeleteCustomMutation.Data> {
    private val RESPONSE_NAMES = listOf("deleteLog")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): Logbook_DeleteCustomMutation.Data {
      var _deleteLog: Logbook_DeleteCustomMutation.DeleteLog? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> _deleteLog = c_2.a(c_2.b(DeleteLog, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // deleteLog is nullable and has no fallback, so an unmatched field leaves it null and I5_2.a
      // is not called.
      return Logbook_DeleteCustomMutation.Data(
        deleteLog = _deleteLog
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: Logbook_DeleteCustomMutation.Data) {
      with(writer) {
        t0("deleteLog")
        // This uses the same adapter chain as fromJson for deleteLog, so both directions handle a
        // null deleteLog alike.
        c_2.a(c_2.b(DeleteLog, false)).toJson(this, customScalarAdapters, value.deleteLog)
      }

    }
  }

  /**
   * Maps the target object and its children
   */
  object DeleteLog : a_2<Logbook_DeleteCustomMutation.DeleteLog> {
    private val RESPONSE_NAMES = listOf("logId")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): Logbook_DeleteCustomMutation.DeleteLog {
      var _logId: Int? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          // nextInt's result is stored in a nullable Int, so an absent logId stays null and is
          // routed to I5_2.a below.
          0 -> _logId = reader.nextInt()
          else -> break@loop
        }
      }

      // I5_2.a is reached only when "logId" never matched in the loop.
      return Logbook_DeleteCustomMutation.DeleteLog(
        logId = _logId ?: I5_2.a(reader, "logId")
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: Logbook_DeleteCustomMutation.DeleteLog) {
      with(writer) {
        t0("logId")
        c_2.b.toJson(this, customScalarAdapters, value.logId)
      }
    }
  }
}
