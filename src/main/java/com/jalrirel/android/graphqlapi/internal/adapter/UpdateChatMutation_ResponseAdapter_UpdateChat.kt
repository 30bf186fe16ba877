/*
 * Converts the updateChat object, whose required chat field is parsed by the Chat adapter wrapped
 * with obj(true). That buffered form is needed because the Chat adapter rewinds the reader to
 * parse its fragment from the same object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object UpdateChatMutation_ResponseAdapter_UpdateChat : Adapter<UpdateChatMutation.UpdateChat>
    {
  private val RESPONSE_NAMES: List<String> = listOf("chat")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateChatMutation.UpdateChat {
    var chat: UpdateChatMutation.Chat? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> chat = UpdateChatMutation_ResponseAdapter_Chat.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no chat key was seen before the loop ended, missingField throws instead of returning.
    if (chat == null) {
      missingField(reader, "chat")
    }
    return UpdateChatMutation.UpdateChat(
          chat = chat
        )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UpdateChatMutation.UpdateChat) {
    writer.name("chat")
    // obj(true) is used on write as well, so both directions wrap Chat the same way.
    UpdateChatMutation_ResponseAdapter_Chat.obj(true).toJson(writer,
        customScalarAdapters, value.chat)
  }
}
