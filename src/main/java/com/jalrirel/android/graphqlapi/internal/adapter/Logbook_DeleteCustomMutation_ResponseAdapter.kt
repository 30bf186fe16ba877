package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_DeleteCustomMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object Logbook_DeleteCustomMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : Adapter<Logbook_DeleteCustomMutation.Data> {
    private val RESPONSE_NAMES = listOf("deleteLog")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logbook_DeleteCustomMutation.Data {
      var _deleteLog: Logbook_DeleteCustomMutation.DeleteLog? = null

      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteLog = DeleteLog.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // deleteLog is nullable and has no fallback, so an unmatched field leaves it null and missingField
      // is not called.
      return Logbook_DeleteCustomMutation.Data(
        deleteLog = _deleteLog
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_DeleteCustomMutation.Data) {
      with(writer) {
        name("deleteLog")
        // This uses the same adapter chain as fromJson for deleteLog, so both directions handle a
        // null deleteLog alike.
        DeleteLog.obj(false).nullable().toJson(this, customScalarAdapters, value.deleteLog)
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
        when(reader.selectName(RESPONSE_NAMES)) {
          // nextInt's result is stored in a nullable Int, so an absent logId stays null and is
          // routed to missingField below.
          0 -> _logId = reader.nextInt()
          else -> break@loop
        }
      }

      // missingField is reached only when "logId" never matched in the loop.
      return Logbook_DeleteCustomMutation.DeleteLog(
        logId = _logId ?: missingField(reader, "logId")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logbook_DeleteCustomMutation.DeleteLog) {
      with(writer) {
        name("logId")
        IntAdapter.toJson(this, customScalarAdapters, value.logId)
      }
    }
  }
}
