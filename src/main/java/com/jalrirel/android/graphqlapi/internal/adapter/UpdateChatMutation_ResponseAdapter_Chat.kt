package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import T8.I5_2

import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation
import com.jalrirel.android.graphqlapi.internal.fragment.`ChatFragmentImpl_ResponseAdapter$ChatFragment`

import x4.a_2
import x4.c_2
import x4.h_2

object `UpdateChatMutation_ResponseAdapter$Chat` : a_2<UpdateChatMutation.Chat> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2): UpdateChatMutation.Chat {
    var __typename: kotlin.String? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // This pass only captures __typename. Every chat field comes from the fragment adapter
        // below.
        0 -> __typename = reader.n()!!
        else -> break
      }
    }

    // Go back to the start of the object so the fragment adapter reads it again
    reader.p0()
    val chatFragment = `ChatFragmentImpl_ResponseAdapter$ChatFragment`.fromJson(reader, customScalarAdapters)
    // This runs after the fragment parse, so an absent __typename is reported only once the
    // fragment adapter has read the object.
    if (__typename == null) {
      I5_2.a(reader, "__typename")
    }
    return UpdateChatMutation.Chat(
          __typename = __typename,
          chatFragment = chatFragment
        )
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, value: UpdateChatMutation.Chat) {
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields are written into the same object as __typename, not under a nested key.
    `ChatFragmentImpl_ResponseAdapter$ChatFragment`.toJson(writer, customScalarAdapters, value.chatFragment)
  }
}
