package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import com.jalrirel.android.graphqlapi.internal.Logbook_DeleteCustomMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object Logbook_DeleteCustomMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : Adapter<Logbook_DeleteCustomMutation.Data> {
    private val RESPONSE_NAMES = listOf("deleteLog")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_DeleteCustomMutation.Data {
      var _deleteLog: Logbook_DeleteCustomMutation.DeleteLog? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> _deleteLog = Adapters.a(Adapters.b(DeleteLog, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // deleteLog is nullable and has no fallback, so an unmatched field leaves it null and Assertions.a
      // is not called.
      return Logbook_DeleteCustomMutation.Data(
        deleteLog = _deleteLog
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_DeleteCustomMutation.Data) {
      with(writer) {
        t0("deleteLog")
        // This uses the same adapter chain as fromJson for deleteLog, so both directions handle a
        // null deleteLog alike.
        Adapters.a(Adapters.b(DeleteLog, false)).toJson(this, customScalarAdapters, value.deleteLog)
      }

    }
  }

  /**
   * Maps the target object and its children
   */
  object DeleteLog : Adapter<Logbook_DeleteCustomMutation.DeleteLog> {
    private val RESPONSE_NAMES = listOf("logId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_DeleteCustomMutation.DeleteLog {
      var _logId: Int? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          // nextInt's result is stored in a nullable Int, so an absent logId stays null and is
          // routed to Assertions.a below.
          0 -> _logId = reader.nextInt()
          else -> break@loop
        }
      }

      // Assertions.a is reached only when "logId" never matched in the loop.
      return Logbook_DeleteCustomMutation.DeleteLog(
        logId = _logId ?: Assertions.a(reader, "logId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_DeleteCustomMutation.DeleteLog) {
      with(writer) {
        t0("logId")
        Adapters.b.toJson(this, customScalarAdapters, value.logId)
      }
    }
  }
}
