/*
 * Maps the top-level data of the update chat mutation. Its only field, updateChat, goes through
 * the UpdateChat adapter wrapped in obj(false) and nullable(). A JSON null and an absent key both
 * give Data with updateChat null, and toJson writes null back in that case.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable

object UpdateChatMutation_ResponseAdapter_Data : Adapter<UpdateChatMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("updateChat")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatMutation.Data {
    var updateChat: UpdateChatMutation.UpdateChat? = null

    // A repeated updateChat key overwrites the earlier value. Any non-zero selectName result
    // returns Data at once.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // updateChat is wrapped in nullable() and has no missing-field check, so Data may hold null
        // here.
        0 -> updateChat = UpdateChatMutation_ResponseAdapter_UpdateChat.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> return UpdateChatMutation.Data(
            updateChat = updateChat
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatMutation.Data) {
    // This uses the same obj(false).nullable() chain as fromJson.
    writer.name("updateChat")
    UpdateChatMutation_ResponseAdapter_UpdateChat.obj(false).nullable().toJson(writer, customScalarAdapters, value.updateChat)
  }
}
