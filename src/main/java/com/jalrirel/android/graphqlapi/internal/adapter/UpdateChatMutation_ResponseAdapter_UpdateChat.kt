package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation

import x4.a_2
import x4.c_2
import x4.h_2

object `UpdateChatMutation_ResponseAdapter$UpdateChat` : a_2<UpdateChatMutation.UpdateChat>
    {
  private val RESPONSE_NAMES: List<String> = listOf("chat")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      UpdateChatMutation.UpdateChat {
    var chat: UpdateChatMutation.Chat? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // Chat is wrapped with true, unlike the other object adapters here. toJson passes the same
        // flag.
        0 -> chat = c_2.b(`UpdateChatMutation_ResponseAdapter$Chat`, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // chat is required. Unlike updateChat in Data, it is checked after the loop breaks.
    if (chat == null) {
      I5_2.a(reader, "chat")
    }
    return UpdateChatMutation.UpdateChat(
          chat = chat
        )
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2,
      value: UpdateChatMutation.UpdateChat) {
    writer.t0("chat")
    c_2.b(`UpdateChatMutation_ResponseAdapter$Chat`, true).toJson(writer,
        customScalarAdapters, value.chat)
  }
}
