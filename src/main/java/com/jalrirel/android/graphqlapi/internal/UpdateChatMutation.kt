/*
 * Describes the UpdateChat GraphQL mutation for the Apollo client. It holds an UpdateChatInput,
 * exposes the fixed operation text, name and id, and leaves writing the variables and parsing the
 * response to generated adapters. The reply parses into Data, whose nullable updateChat holds one
 * Chat. That Chat is made of its __typename and a ChatFragment carrying the chat's fields and
 * messages. Two instances compare equal when their inputs are equal.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.UpdateChatMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment
import com.jalrirel.android.graphqlapi.internal.type.UpdateChatInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Mutation
import com.jalrirel.android.graphqlapi.internal.adapter.UpdateChatMutation_ResponseAdapter_Data
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

class UpdateChatMutation(
  val input: UpdateChatInput,
) : Mutation<UpdateChatMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * The root field is named data and has object type Mutation, which marks where the response tree
   * begins.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit =
      UpdateChatMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  public override fun adapter(): Adapter<Data> =
      UpdateChatMutation_ResponseAdapter_Data.obj(false)

  /**
   * Equality ignores everything but input, matching hashCode below, so equal inputs give equal
   * hashes.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is UpdateChatMutation && 
    input == other.input 

  }

  public override fun hashCode(): Int{
    return input.hashCode()
  }

  public override fun toString(): String = "UpdateChatMutation(input=$input)"


  public data class Data(
    val updateChat: UpdateChat?,
  ) : Mutation.Data 

  public data class UpdateChat(
    val chat: Chat,
  )

  /**
   * Chat keeps only __typename and the fragment, so id, messages and the other chat fields are
   * read through chatFragment.
   */
  public data class Chat(
    val __typename: String,
    val chatFragment: ChatFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "d0c9171e291511b9b05085e78853475b10891e58b5ee511da8df281bf3d2e369"

    /**
     * The full ChatFragment definition follows the mutation text, and each message also selects
     * its documents with createdAt, url and mimeType.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation UpdateChat(${'$'}input: UpdateChatInput!) { updateChat(input: ${'$'}input) { chat { __typename ...ChatFragment } } }  fragment ChatFragment on Chat { id createdAt updatedAt sessionState previewText subjectText scanId scanGeneration issueId vehicleId messages { id createdAt documents { createdAt url mimeType } message role } }"

    public const val OPERATION_NAME: String = "UpdateChat"
  }
}
