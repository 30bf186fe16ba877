package com.jalrirel.android.graphqlapi.internal

import B4.g_2

import com.jalrirel.android.graphqlapi.internal.adapter.DeleteUserMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.DeleteUserMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.type.DeleteUserInput

import x4.a_2
import x4.c_2
import x4.h_2
import x4.s_2
import x4.v_2

class DeleteUserMutation(
  val input: DeleteUserInput
) : s_2<DeleteUserMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): a_2<Data> = c_2.b(DeleteUserMutation_ResponseAdapter.Data, false)

  override fun serializeVariables(
    writer: g_2,
    customScalarAdapters: h_2,
    withDefaultValues: Boolean,
  ) = DeleteUserMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  /**
   * deleteUser is nullable, and status is the only field selected, so the reply holds nothing
   * else.
   */
  data class Data(
    val deleteUser: DeleteUser?
  ) : v_2

  data class DeleteUser(
    val status: String
  )

  companion object {
    const val OPERATION_ID: String = "9f6eee103b000ed4baf498e6923e92cc97543d789b19d37f95e1142da1dfecf0"

    const val OPERATION_NAME: String = "DeleteUser"

    /**
     * The getter rebuilds the string on each read. Because $input is declared non-null, input is
     * always sent.
     */
    val OPERATION_DOCUMENT: String
      get() =
        ("mutation DeleteUser(\$input: DeleteUserInput!) { deleteUser(input: \$input) { status } }").trimIndent()
  }
}
