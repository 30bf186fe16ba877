/*
 * Reads a chat object in two passes. First it scans for __typename, then it rewinds and lets the
 * chat fragment adapter parse the same object. Rewinding needs a buffered reader, which UpdateChat
 * provides by wrapping this adapter with obj(true).
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragmentImpl_ResponseAdapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object UpdateChatMutation_ResponseAdapter_Chat : Adapter<UpdateChatMutation.Chat> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatMutation.Chat {
    var __typename: kotlin.String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any other result ends the scan. The fragment pass that follows reads the rest of the
        // object.
        0 -> __typename = reader.nextString()!!
        else -> break
      }
    }

    // Go back to the start of the object so the fragment adapter reads it again
    reader.rewind()
    val chatFragment = ChatFragmentImpl_ResponseAdapter.ChatFragment.fromJson(reader, customScalarAdapters)
    // This check runs after the fragment parse, so a fragment failure surfaces before a missing
    // __typename does.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return UpdateChatMutation.Chat(
          __typename = __typename,
          chatFragment = chatFragment
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatMutation.Chat) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter is called without obj(), so its fields land in the same JSON object as
    // __typename.
    ChatFragmentImpl_ResponseAdapter.ChatFragment.toJson(writer, customScalarAdapters, value.chatFragment)
  }
}
