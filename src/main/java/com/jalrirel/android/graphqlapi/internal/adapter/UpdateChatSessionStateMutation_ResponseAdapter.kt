/*
 * Converts the JSON response of UpdateChatSessionStateMutation to its Kotlin model and back, with
 * one adapter per level. Data reads the nullable updateChatSessionState field,
 * UpdateChatSessionState reads the required chat field, and Chat reads __typename and then the
 * fields of the chat fragment. Each nested object is handed to the next adapter through obj(),
 * which wraps the nested read or write in begin and end object calls. Chat is always reached
 * through obj(true), which buffers the object so that Chat can rewind over it.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.jalrirel.android.graphqlapi.internal.UpdateChatSessionStateMutation
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField

public object UpdateChatSessionStateMutation_ResponseAdapter {
  public object Chat : Adapter<UpdateChatSessionStateMutation.Chat>
      {
    /**
     * Chat matches only __typename; selectName skips any other key, so the fragment's fields are
     * left for the fragment adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename",)

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateChatSessionStateMutation.Chat {
      var _typename: String? = null
      // For {"__typename":"Chat","id":"1"} the loop stores "Chat" at index 0 and skips id. It then
      // gets -1 at the end of the object and breaks.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here fails at !! with a NullPointerException, not with the missingField
          // error below.
          0 -> _typename = reader.nextString()!!
          else -> break
        }
      }

      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      val chatFragment = ChatFragmentImpl_ResponseAdapter.ChatFragment.fromJson(reader,
          customScalarAdapters)

      // If __typename never appeared, missingField throws, so a Chat is never built without it.
      return UpdateChatSessionStateMutation.Chat(
        __typename = _typename ?: missingField(reader, "__typename"),
        chatFragment = chatFragment,
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateChatSessionStateMutation.Chat,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same JSON object, right after __typename; no
      // nested object is opened here.
      ChatFragmentImpl_ResponseAdapter.ChatFragment.toJson(writer, customScalarAdapters,
          value.chatFragment)
    }
  }

  public object Data :
      Adapter<UpdateChatSessionStateMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateChatSessionState",)

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateChatSessionStateMutation.Data {
      var updateChatSessionState:
          UpdateChatSessionStateMutation.UpdateChatSessionState? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() reads a JSON null as null, and an absent key also leaves the variable null,
          // so Data accepts both without error.
          0 -> updateChatSessionState =
              UpdateChatSessionState.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateChatSessionStateMutation.Data(
        updateChatSessionState = updateChatSessionState,
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateChatSessionStateMutation.Data,
    ) {
      writer.name("updateChatSessionState")
      // Writes a JSON null when value.updateChatSessionState is null; otherwise it writes the
      // object, bracketed by obj(false).
      UpdateChatSessionState.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateChatSessionState)
    }
  }

  public object UpdateChatSessionState : Adapter<UpdateChatSessionStateMutation.UpdateChatSessionState>
      {
    private val RESPONSE_NAMES: List<String> = listOf("chat",)

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateChatSessionStateMutation.UpdateChatSessionState {
      var chat: UpdateChatSessionStateMutation.Chat? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed because Chat.fromJson calls reader.rewind(), and rewinding works
          // only on the buffered object.
          0 -> chat = Chat.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Unlike updateChatSessionState, chat is required, and if it is absent it goes to
      // missingField.
      return UpdateChatSessionStateMutation.UpdateChatSessionState(
        chat = chat ?: missingField(reader, "chat"),
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateChatSessionStateMutation.UpdateChatSessionState,
    ) {
      writer.name("chat")
      // Uses the same obj(true) wrapper as fromJson, so the chat object is written with the same
      // brackets it is read with.
      Chat.obj(true).toJson(writer, customScalarAdapters,
          value.chat)
    }
  }
}
