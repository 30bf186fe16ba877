/*
 * Converts the "getChats" part of a GraphQL response to GetChatsQuery.Data and back. fromJson
 * reads the chat array one element at a time through the GetChat adapter, wrapped as a buffered
 * object. toJson writes the array through the same wrapper, so each chat sits in its own JSON
 * object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetChatsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object GetChatsQuery_ResponseAdapter_Data : Adapter<GetChatsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getChats")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatsQuery.Data {
    var _getChats: List<GetChatsQuery.GetChat>? = null
    while (true) {
      // Index 0 is "getChats", and any other result ends the loop. For example,
      // {"getChats":[{...},{...}]} yields a list of two chats, while "getChats":[] yields an empty
      // list.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // Each chat is read as a buffered object inside a JSON array
          val getChatAdapter = GetChatsQuery_ResponseAdapter_GetChat.obj(true)
          reader.beginArray()
          val getChats: ArrayList<GetChatsQuery.GetChat> = ArrayList()
          while (reader.hasNext()) {
            getChats.add(getChatAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.endArray()
          _getChats = getChats
        }
        else -> break
      }
    }
    // missingField throws, so a response without the key never reaches the constructor, and the
    // smart cast below sees a non-null list.
    if (_getChats == null) {
      missingField(reader, "getChats")
    }
    return GetChatsQuery.Data(
      getChats = _getChats
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChatsQuery.Data
  ) {
    // No object is opened here, so the caller must already be inside the enclosing object.
    writer.name("getChats")
    val getChatAdapter = GetChatsQuery_ResponseAdapter_GetChat.obj(true)
    writer.beginArray()
    value.getChats.forEach {
      getChatAdapter.toJson(writer, customScalarAdapters, it)
    }
    writer.endArray()
  }
}
