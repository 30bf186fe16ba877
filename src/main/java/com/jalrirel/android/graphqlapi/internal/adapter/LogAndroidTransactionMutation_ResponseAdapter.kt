package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import com.jalrirel.android.graphqlapi.internal.LogAndroidTransactionMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object LogAndroidTransactionMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : Adapter<LogAndroidTransactionMutation.Data> {
    private val RESPONSE_NAMES = listOf("logAndroidTransaction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogAndroidTransactionMutation.Data {
      var _logAndroidTransaction: LogAndroidTransactionMutation.LogAndroidTransaction? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> _logAndroidTransaction = Adapters.a(Adapters.b(LogAndroidTransaction, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // logAndroidTransaction is nullable, so when the loop never matched the field, null passes
      // through and Assertions.a is never called.
      return LogAndroidTransactionMutation.Data(
        logAndroidTransaction = _logAndroidTransaction
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogAndroidTransactionMutation.Data) {
      with(writer) {
        t0("logAndroidTransaction")
        // This mirrors the adapter chain fromJson uses for this field, so reads and writes go
        // through the same wrapping.
        Adapters.a(Adapters.b(LogAndroidTransaction, false)).toJson(this, customScalarAdapters, value.logAndroidTransaction)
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
        when(reader.o0(RESPONSE_NAMES)) {
          // The !! throws NullPointerException when n() yields null, so an explicit null status
          // fails here instead of reaching the fallback below.
          0 -> _status = reader.n()!!
          else -> break@loop
        }
      }

      // Assertions.a receives the reader and the field name only when the loop never matched "status".
      return LogAndroidTransactionMutation.LogAndroidTransaction(
        status = _status ?: Assertions.a(reader, "status")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogAndroidTransactionMutation.LogAndroidTransaction) {
      with(writer) {
        t0("status")
        Adapters.a.toJson(this, customScalarAdapters, value.status)
      }

    }
  }
}
