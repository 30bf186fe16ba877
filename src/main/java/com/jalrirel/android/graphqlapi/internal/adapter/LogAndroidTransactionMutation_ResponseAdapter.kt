package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.LogAndroidTransactionMutation
import x4.a_2
import x4.c_2
import x4.h_2

object LogAndroidTransactionMutation_ResponseAdapter {
  /**
   * Maps root object and its children
   */
  object Data : a_2<LogAndroidTransactionMutation.Data> {
    private val RESPONSE_NAMES = listOf("logAndroidTransaction")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): LogAndroidTransactionMutation.Data {
      var _logAndroidTransaction: LogAndroidTransactionMutation.LogAndroidTransaction? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          0 -> _logAndroidTransaction = c_2.a(c_2.b(LogAndroidTransaction, false)).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // logAndroidTransaction is nullable, so when the loop never matched the field, null passes
      // through and I5_2.a is never called.
      return LogAndroidTransactionMutation.Data(
        logAndroidTransaction = _logAndroidTransaction
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: LogAndroidTransactionMutation.Data) {
      with(writer) {
        t0("logAndroidTransaction")
        // This mirrors the adapter chain fromJson uses for this field, so reads and writes go
        // through the same wrapping.
        c_2.a(c_2.b(LogAndroidTransaction, false)).toJson(this, customScalarAdapters, value.logAndroidTransaction)
      }

    }
  }

  /**
   * Maps the target object and its children
   */
  object LogAndroidTransaction : a_2<LogAndroidTransactionMutation.LogAndroidTransaction> {
    private val RESPONSE_NAMES = listOf("status")

    override fun fromJson(reader: f_2, customScalarAdapters: h_2): LogAndroidTransactionMutation.LogAndroidTransaction {
      var _status: String? = null

      loop@ while(true) {
        when(reader.o0(RESPONSE_NAMES)) {
          // The !! throws NullPointerException when n() yields null, so an explicit null status
          // fails here instead of reaching the fallback below.
          0 -> _status = reader.n()!!
          else -> break@loop
        }
      }

      // I5_2.a receives the reader and the field name only when the loop never matched "status".
      return LogAndroidTransactionMutation.LogAndroidTransaction(
        status = _status ?: I5_2.a(reader, "status")
      )
    }

    override fun toJson(writer: g_2, customScalarAdapters: h_2, value: LogAndroidTransactionMutation.LogAndroidTransaction) {
      with(writer) {
        t0("status")
        c_2.a.toJson(this, customScalarAdapters, value.status)
      }

    }
  }
}
