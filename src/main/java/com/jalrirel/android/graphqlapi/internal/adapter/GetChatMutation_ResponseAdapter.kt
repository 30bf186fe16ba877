/*
 * Converts the JSON response of the chat-fetching mutation. Data reads an optional getChat object,
 * and GetChat reads its required chat object. Chat reads that object twice: once to pick out
 * __typename, then, after a rewind, through ChatFragment from the fragment package for the
 * remaining chat fields. Writing mirrors the nesting, emitting __typename and then the fragment's
 * fields inside one chat object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetChatMutation
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object GetChatMutation_ResponseAdapter {
  object Data: Adapter<GetChatMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatMutation.Data {
      var _getChat: GetChatMutation.GetChat? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent getChat yields Data(getChat = null) instead of an error.
          0 -> _getChat = GetChat.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetChatMutation.Data(
        getChat = _getChat
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatMutation.Data) {
      writer.name("getChat")
      GetChat.obj(false).nullable().toJson(writer, customScalarAdapters, value.getChat)
    }

    private val RESPONSE_NAMES: List<String> = listOf("getChat")
  }

  object GetChat: Adapter<GetChatMutation.GetChat> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatMutation.GetChat {
      var _chat: GetChatMutation.Chat? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Chat is wrapped with obj(true) so that its object is buffered; Chat.fromJson relies on
          // this to rewind and read the object again.
          0 -> _chat = Chat.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Unlike getChat, chat is mandatory: {"getChat":{}} reaches missingField and throws.
      return GetChatMutation.GetChat(
        chat = _chat ?: missingField(reader, "chat")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatMutation.GetChat) {
      writer.name("chat")
      Chat.obj(true).toJson(writer, customScalarAdapters, value.chat)
    }

    private val RESPONSE_NAMES: List<String> = listOf("chat")
  }

  object Chat: Adapter<GetChatMutation.Chat> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatMutation.Chat {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = reader.nextString()!!
          else -> break@loop
        }
      }
      // Rewinding resets the buffered chat object so the fragment adapter reads every field from
      // the start, including any fields this loop passed over.
      reader.rewind()
      val fragment = ChatFragmentImpl_ResponseAdapter.ChatFragment.fromJson(reader, customScalarAdapters)
      return GetChatMutation.Chat(
        __typename = __typename ?: missingField(reader, "__typename"),
        chatFragment = fragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatMutation.Chat) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written after __typename into the same chat object, so the
      // output matches what fromJson reads in two passes.
      ChatFragmentImpl_ResponseAdapter.ChatFragment.toJson(writer, customScalarAdapters, value.chatFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
