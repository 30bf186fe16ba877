/*
 * Describes the GraphQL mutation that submits a LogAndroidTransactionInput and receives only a
 * status string. Variables go out through the variables adapter, and the reply comes back through
 * adapter(); nothing else is selected.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.LogAndroidTransactionMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.LogAndroidTransactionMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.LogAndroidTransactionInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

data class LogAndroidTransactionMutation(
  val input: LogAndroidTransactionInput
) : Mutation<LogAndroidTransactionMutation.Data> {
  /**
   * Returns the same fixed identifier on every call, whatever the input, so all instances of this
   * mutation share one id.
   */
  override fun id(): String = "220a83cb12fc7d8256a1f9c1696cd08b53b99d1df42b81602fd138d4a504eb57"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "LogAndroidTransaction"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    LogAndroidTransactionMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LogAndroidTransactionMutation_ResponseAdapter.Data.obj(false)

  /**
   * logAndroidTransaction is nullable. A null result gives Data without a status, and callers must
   * handle that case separately from any status value.
   */
  data class Data(
    val logAndroidTransaction: LogAndroidTransaction?
  ) : Mutation.Data

  /**
   * status arrives as a plain String, so the values it can take are not checked here.
   */
  data class LogAndroidTransaction(
    val status: String
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "mutation LogAndroidTransaction(\$input: LogAndroidTransactionInput!) { logAndroidTransaction(input: \$input) { status } }"
  }
}
