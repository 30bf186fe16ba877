/*
 * Wraps the DeleteUser GraphQL mutation for the Apollo client by pairing a DeleteUserInput with
 * generated adapters. serializeVariables writes the input as the $input variable, and adapter()
 * parses the reply into Data. The operation text selects only status, so DeleteUser carries that
 * one string.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.DeleteUserMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.DeleteUserMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.DeleteUserInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class DeleteUserMutation(
  val input: DeleteUserInput
) : Mutation<DeleteUserMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named data and typed as the schema's Mutation type, the object that the top
   * level of the response is read against.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun adapter(): Adapter<Data> = DeleteUserMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = DeleteUserMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * deleteUser is nullable; a null field in the response gives Data with no status, which callers
   * must handle.
   */
  data class Data(
    val deleteUser: DeleteUser?
  ) : Mutation.Data

  data class DeleteUser(
    val status: String
  )

  companion object {
    const val OPERATION_ID: String = "9f6eee103b000ed4baf498e6923e92cc97543d789b19d37f95e1142da1dfecf0"

    const val OPERATION_NAME: String = "DeleteUser"

    val OPERATION_DOCUMENT: String
      get() =
        ("mutation DeleteUser(\$input: DeleteUserInput!) { deleteUser(input: \$input) { status } }").trimIndent()
  }
}
