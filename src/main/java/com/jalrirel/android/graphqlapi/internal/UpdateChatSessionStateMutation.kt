/*
 * Describes a GraphQL mutation that sends one UpdateChatSessionStateInput and gets back the
 * updated chat, expanded through ChatFragment. Apollo calls serializeVariables to write the input
 * into the request JSON, sends the document text or id, then decodes the reply with adapter() into
 * Data, whose nested classes follow the selection set of OPERATION_DOCUMENT. The input is the only
 * state and alone decides equality and hashing.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.UpdateChatSessionStateMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.UpdateChatSessionStateMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment
import com.jalrirel.android.graphqlapi.internal.type.UpdateChatSessionStateInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class UpdateChatSessionStateMutation(
  val input: UpdateChatSessionStateInput,
) : Mutation<UpdateChatSessionStateMutation.Data> {
  /**
   * Fixed operation id held as a literal; it is not computed here from OPERATION_DOCUMENT.
   */
  public override fun id(): String =
      "c7b60b69e402aed0056b1749cbae1d30fcda5fe19c2ed24ccb8b77d9893667fc"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "UpdateChatSessionState"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    UpdateChatSessionStateMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Passing false picks the non-buffered object adapter, so Data is read field by field as the
   * JSON arrives.
   */
  public override fun adapter(): Adapter<Data> =
      UpdateChatSessionStateMutation_ResponseAdapter.Data.obj(false)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateChatSessionStateMutation) return false

    if (input != other.input) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  public override fun toString(): String = "UpdateChatSessionStateMutation(input=" + input + ")"

  /**
   * updateChatSessionState is nullable, so a reply whose mutation field is null still decodes to a
   * Data holding null.
   */
  public data class Data(
    public val updateChatSessionState: UpdateChatSessionState?,
  ) : Mutation.Data

  public data class UpdateChatSessionState(
    public val chat: Chat,
  )

  /**
   * Holds __typename next to the ChatFragment data decoded from the same chat object, matching the
   * chat { __typename ...ChatFragment } selection.
   */
  public data class Chat(
    public val __typename: String,
    public val chatFragment: ChatFragment,
  )

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation UpdateChatSessionState(\$input: UpdateChatSessionStateInput!) { updateChatSessionState(input: \$input) { chat { __typename ...ChatFragment } } }  fragment ChatFragment on Chat { id createdAt updatedAt sessionState previewText subjectText scanId scanGeneration issueId vehicleId messages { id createdAt documents { createdAt url mimeType } message role } }"
  }
}
