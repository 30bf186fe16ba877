/*
 * Defines a GraphQL mutation that sends one GetChatInput variable and reads back an optional
 * getChat result holding a single chat. Apollo writes the input through serializeVariables, sends
 * the text from document() under name() and id(), then parses the response with adapter() into
 * Data. Data, GetChat and Chat nest in the same shape as the selection set in OPERATION_DOCUMENT,
 * so changing the query text means changing these classes and both adapters together.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.GetChatMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.GetChatMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment
import com.jalrirel.android.graphqlapi.internal.type.GetChatInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * As a data class, two mutations built with equal input compare equal and hash alike.
 */
public data class GetChatMutation(
  public val input: GetChatInput,
) : Mutation<GetChatMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this so the adapter can read input, and forwards withDefaultValues unchanged.
    GetChatMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  // Adapter that reads [Data] from the response
  override fun adapter(): Adapter<Data> = GetChatMutation_ResponseAdapter.Data.obj(false)

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data" with type Mutation, which matches the mutation keyword in the
   * document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  /**
   * getChat is nullable, so a response may carry null here and callers must handle it.
   */
  public data class Data(
    public val getChat: GetChat?,
  ) : Mutation.Data

  public data class GetChat(
    public val chat: Chat,
  )

  /**
   * __typename is selected next to ...ChatFragment, and the fragment's fields are held in
   * chatFragment rather than as properties here.
   */
  public data class Chat(
    public val __typename: String,
    public val chatFragment: ChatFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "8baee6d42594ec4c2b8a39f29f966ad24a1e2c88491b04c0f415f142c902efb4"

    /**
     * The getter rebuilds the string on each access, and ${'$'} emits a literal dollar sign so
     * that $input is not read as a Kotlin template.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation GetChat(${'$'}input: GetChatInput!) { getChat(input: ${'$'}input) { chat { __typename ...ChatFragment } } }  fragment ChatFragment on Chat { id createdAt updatedAt sessionState previewText subjectText scanId scanGeneration issueId vehicleId messages { id createdAt documents { createdAt url mimeType } message role } }"

    public const val OPERATION_NAME: String = "GetChat"
  }
}
