/*
 * Builds the CreateChat GraphQL mutation for the Apollo runtime. The single input is serialized by
 * the generated variables adapter. The reply is parsed into Data, then CreateChat, then Chat,
 * where Chat pairs __typename with the ChatFragment fields, including nested messages and
 * documents.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.CreateChatMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.CreateChatMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment
import com.jalrirel.android.graphqlapi.internal.type.CreateChatInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The input value is written as the $input variable of the operation.
 */
data class CreateChatMutation(
  val input: CreateChatInput
) : Mutation<CreateChatMutation.Data> {
  /**
   * Returns a fixed literal that is not computed from the document, so it stays the same when
   * OPERATION_DOCUMENT changes.
   */
  override fun id(): String = "3fcb67a49a74c436728c1e6bef80bd769bf73970b0b7c2cb77b4aba42580fea9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CreateChat"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CreateChatMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Wraps the generated Data adapter for JSON object reading, with false passed as the obj
   * argument.
   */
  override fun adapter(): Adapter<Data> = CreateChatMutation_ResponseAdapter.Data.obj(false)

  /**
   * createChat is nullable, so a null root result parses without error, while chat inside it is
   * non-null.
   */
  data class Data(
    val createChat: CreateChat?
  ) : Mutation.Data

  data class CreateChat(
    val chat: Chat
  )

  data class Chat(
    val __typename: String,
    val chatFragment: ChatFragment
  )

  companion object {
    /**
     * ${'$'} escapes the dollar sign so $input reaches the server as written. The ChatFragment
     * definition is appended after the operation because the selection spreads it.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateChat(${'$'}input: CreateChatInput!) { createChat(input: ${'$'}input) { chat { __typename ...ChatFragment } } }  fragment ChatFragment on Chat { id createdAt updatedAt sessionState previewText subjectText scanId scanGeneration issueId vehicleId messages { id createdAt documents { createdAt url mimeType } message role } }"
  }
}
