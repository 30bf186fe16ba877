package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2

import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation

import x4.a_2
import x4.c_2
import x4.h_2

object `UpdateChatMutation_ResponseAdapter$Data` : a_2<UpdateChatMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("updateChat")

  override fun fromJson(reader: f_2, customScalarAdapters: h_2): UpdateChatMutation.Data {
    var updateChat: UpdateChatMutation.UpdateChat? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // updateChat is wrapped in c_2.a and has no missing-field check, so Data may hold null
        // here.
        0 -> updateChat = c_2.a(c_2.b(`UpdateChatMutation_ResponseAdapter$UpdateChat`, false)).fromJson(reader, customScalarAdapters)
        else -> return UpdateChatMutation.Data(
            updateChat = updateChat
        )
      }
    }
  }

  override fun toJson(writer: g_2, customScalarAdapters: h_2, value: UpdateChatMutation.Data) {
    // This uses the same c_2.a(c_2.b(..., false)) chain as fromJson.
    writer.t0("updateChat")
    c_2.a(c_2.b(`UpdateChatMutation_ResponseAdapter$UpdateChat`, false)).toJson(writer, customScalarAdapters, value.updateChat)
  }
}
