package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.LogAndroidTransactionMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object LogAndroidTransactionMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : Adapter<LogAndroidTransactionMutation.Data> {
    private val RESPONSE_NAMES = listOf("logAndroidTransaction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogAndroidTransactionMutation.Data {
      var _logAndroidTransaction: LogAndroidTransactionMutation.LogAndroidTransaction? = null

      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _logAndroidTransaction = LogAndroidTransaction.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // logAndroidTransaction is nullable, so when the loop never matched the field, null passes
      // through and missingField is never called.
      return LogAndroidTransactionMutation.Data(
        logAndroidTransaction = _logAndroidTransaction
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogAndroidTransactionMutation.Data) {
      with(writer) {
        name("logAndroidTransaction")
        // This mirrors the adapter chain fromJson uses for this field, so reads and writes go
        // through the same wrapping.
        LogAndroidTransaction.obj(false).nullable().toJson(this, customScalarAdapters, value.logAndroidTransaction)
      }

    }
  }

  /**
   * Maps the target object and its children
   */
  object LogAndroidTransaction : Adapter<LogAndroidTransactionMutation.LogAndroidTransaction> {
    private val RESPONSE_NAMES = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogAndroidTransactionMutation.LogAndroidTransaction {
      var _status: String? = null

      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // The !! throws NullPointerException when nextString() yields null, so an explicit null status
          // fails here instead of reaching the fallback below.
          0 -> _status = reader.nextString()!!
          else -> break@loop
        }
      }

      // missingField receives the reader and the field name only when the loop never matched "status".
      return LogAndroidTransactionMutation.LogAndroidTransaction(
        status = _status ?: missingField(reader, "status")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogAndroidTransactionMutation.LogAndroidTransaction) {
      with(writer) {
        name("status")
        StringAdapter.toJson(this, customScalarAdapters, value.status)
      }

    }
  }
}
