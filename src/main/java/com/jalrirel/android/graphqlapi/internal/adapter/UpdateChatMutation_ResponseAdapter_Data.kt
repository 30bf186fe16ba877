package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.UpdateChatMutation

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

object `UpdateChatMutation_ResponseAdapter$Data` : Adapter<UpdateChatMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("updateChat")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatMutation.Data {
    var updateChat: UpdateChatMutation.UpdateChat? = null

    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // updateChat is wrapped in Adapters.a and has no missing-field check, so Data may hold null
        // here.
        0 -> updateChat = Adapters.a(Adapters.b(`UpdateChatMutation_ResponseAdapter$UpdateChat`, false)).fromJson(reader, customScalarAdapters)
        else -> return UpdateChatMutation.Data(
            updateChat = updateChat
        )
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatMutation.Data) {
    // This uses the same Adapters.a(Adapters.b(..., false)) chain as fromJson.
    writer.t0("updateChat")
    Adapters.a(Adapters.b(`UpdateChatMutation_ResponseAdapter$UpdateChat`, false)).toJson(writer, customScalarAdapters, value.updateChat)
  }
}
