/*
 * Converts the createChat mutation's JSON response to and from typed objects through three nested
 * adapters. Data reads the optional createChat field with CreateChat, and CreateChat requires a
 * chat object, which Chat reads. Chat reads __typename, rewinds, and passes the same object to the
 * chat fragment adapter, so the fragment's fields become a separate chatFragment value. Writing
 * follows the same path in reverse, and the obj wrappers supply the braces around each nested
 * object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.CreateChatMutation
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragmentImpl_ResponseAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

object CreateChatMutation_ResponseAdapter {
  object Chat : Adapter<CreateChatMutation.Chat> {
    /**
     * Only __typename is selected here. The object's other fields are left for the fragment
     * adapter, which reads them after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateChatMutation.Chat {
      var __typename: String? = null
      // The loop continues while selectName returns index 0 and exits on any other result. For
      // {"__typename":"Chat", ...}, it stores "Chat" and then stops.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The !! throws NullPointerException when reader.nextString() yields null, so an explicit null
          // never reaches the fallback below.
          0 -> __typename = reader.nextString()!!
          else -> break
        }
      }

      // Read the same object again for the fragment fields.
      reader.rewind()
      val chatFragment = ChatFragmentImpl_ResponseAdapter.ChatFragment.fromJson(reader,
          customScalarAdapters)
      // If no __typename was read, missingField raises an error that names the field, and no Chat
      // is built.
      return CreateChatMutation.Chat(
        __typename = __typename ?: missingField(reader, "__typename"),
        chatFragment = chatFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateChatMutation.Chat
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object that already holds __typename. That
      // object was opened by the enclosing obj adapter, so there is no begin or end call here.
      ChatFragmentImpl_ResponseAdapter.ChatFragment.toJson(writer, customScalarAdapters,
          value.chatFragment)
    }
  }

  object CreateChat : Adapter<CreateChatMutation.CreateChat> {
    private val RESPONSE_NAMES: List<String> = listOf("chat")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateChatMutation.CreateChat {
      var chat: CreateChatMutation.Chat? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the chat object before Chat reads it, which lets the rewind in
          // Chat.fromJson replay the fields for the fragment adapter.
          0 -> chat = Chat.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateChatMutation.CreateChat(
        chat = chat ?: missingField(reader, "chat")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateChatMutation.CreateChat
    ) {
      writer.name("chat")
      Chat.obj(true).toJson(writer, customScalarAdapters, value.chat)
    }
  }

  object Data : Adapter<CreateChatMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createChat")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CreateChatMutation.Data {
      var createChat: CreateChatMutation.CreateChat? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into null. No missingField check follows, so an absent
          // key also leaves createChat null: both {"createChat": null} and {} produce
          // Data(createChat = null).
          0 -> createChat = CreateChat.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateChatMutation.Data(
        createChat = createChat
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateChatMutation.Data
    ) {
      writer.name("createChat")
      CreateChat.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.createChat)
    }
  }
}
