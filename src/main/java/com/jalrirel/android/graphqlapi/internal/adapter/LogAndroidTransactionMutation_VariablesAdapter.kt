/*
 * Serializes the mutation's variables by writing a single "input" key and passing value.input,
 * with the same custom scalar adapters, to the transaction input adapter.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.LogAndroidTransactionMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.LogAndroidTransactionInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object LogAndroidTransactionMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: LogAndroidTransactionMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    with(writer) {
      // name() has to come before the value write so that the adapter's output lands under the
      // "input" key.
      name("input")
      // obj(false) wraps the input adapter so its fields are written as a nested JSON object.
      LogAndroidTransactionInput_InputAdapter.obj(false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
