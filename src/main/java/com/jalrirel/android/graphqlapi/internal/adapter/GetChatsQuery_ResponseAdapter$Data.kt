package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import com.jalrirel.android.graphqlapi.internal.GetChatsQuery
import q1.F_2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object `GetChatsQuery_ResponseAdapter$Data` : Adapter<GetChatsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getChats")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatsQuery.Data {
    // Stays null if "getChats" never appears, which is the only way to reach the check after the
    // loop.
    var _getChats: List<GetChatsQuery.GetChat>? = null
    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> {
          // Each chat is read as a buffered object inside a JSON array
          val getChatAdapter = Adapters.b(`GetChatsQuery_ResponseAdapter$GetChat`, true)
          val getChats: ArrayList<GetChatsQuery.GetChat> = F_2.d(reader)
          while (reader.hasNext()) {
            getChats.add(getChatAdapter.fromJson(reader, customScalarAdapters))
          }
          reader.h()
          _getChats = getChats
        }
        else -> break
      }
    }
    // An empty array still gives an empty list here, so only a missing key reaches this check.
    if (_getChats == null) {
      Assertions.a(reader, "getChats")
    }
    return GetChatsQuery.Data(
      getChats = _getChats
    )
  }

  /**
   * Writes only the "getChats" key and its array; nothing here opens or closes the enclosing
   * object.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChatsQuery.Data
  ) {
    writer.t0("getChats")
    // Built with true, the same as in fromJson, so both directions handle each chat the same way.
    val getChatAdapter = Adapters.b(`GetChatsQuery_ResponseAdapter$GetChat`, true)
    writer.j()
    value.getChats.forEach {
      getChatAdapter.toJson(writer, customScalarAdapters, it)
    }
    writer.h()
  }
}
