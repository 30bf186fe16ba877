/*
 * Defines a GraphQL query with no variables that fetches a list of chats, each carrying __typename
 * and the ChatFragment fields. serializeVariables writes nothing, the document and id are sent as
 * they are, and adapter() parses the reply into Data. With no constructor state, it is a plain
 * class with equals and hashCode based on its runtime class, so any two instances are
 * interchangeable as cache or request keys.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.GetChatsQuery_ResponseAdapter_Data
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragment
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

public class GetChatsQuery : Query<GetChatsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This query has no variable
  }

  // Adapter that reads [Data] from the response
  override fun adapter(): Adapter<Data> = GetChatsQuery_ResponseAdapter_Data.obj(false)

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  /**
   * Every instance is equal, but a subclass instance is not, because the runtime classes are
   * compared.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Stays consistent with equals by hashing the class, so all instances share one hash.
   */
  override fun hashCode(): Int = this::class.hashCode()

  /**
   * getChats is a non-null list, unlike the nullable getChat in GetChatMutation, and may be empty.
   */
  public data class Data(
    public val getChats: List<GetChat>,
  ) : Query.Data

  /**
   * Has the same shape as GetChatMutation.Chat but is a separate type, so values from the two
   * operations are not directly interchangeable.
   */
  public data class GetChat(
    public val __typename: String,
    public val chatFragment: ChatFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "45239f2fc0016b547cd84042a61eaaf74a2cfd448f43514adfd500e0ece0b838"

    /**
     * The ChatFragment text repeats the one in GetChatMutation, and both are parsed into the same
     * ChatFragment class.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetChats { getChats { __typename ...ChatFragment } }  fragment ChatFragment on Chat { id createdAt updatedAt sessionState previewText subjectText scanId scanGeneration issueId vehicleId messages { id createdAt documents { createdAt url mimeType } message role } }"

    public const val OPERATION_NAME: String = "GetChats"
  }
}
