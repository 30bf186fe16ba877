package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.GetChatsQuery
import q1.F_2
import x4.a_2
import x4.c_2
import x4.h_2

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object `GetChatsQuery_ResponseAdapter$Data` : a_2<GetChatsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("getChats")

  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      GetChatsQuery.Data {
    // Stays null if "getChats" never appears, which is the only way to reach the check after the
    // loop.
    var _getChats: List<GetChatsQuery.GetChat>? = null
    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        0 -> {
          // Each chat is read as a buffered object inside a JSON array
          val getChatAdapter = c_2.b(`GetChatsQuery_ResponseAdapter$GetChat`, true)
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
      I5_2.a(reader, "getChats")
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
    writer: g_2,
    customScalarAdapters: h_2,
    value: GetChatsQuery.Data
  ) {
    writer.t0("getChats")
    // Built with true, the same as in fromJson, so both directions handle each chat the same way.
    val getChatAdapter = c_2.b(`GetChatsQuery_ResponseAdapter$GetChat`, true)
    writer.j()
    value.getChats.forEach {
      getChatAdapter.toJson(writer, customScalarAdapters, it)
    }
    writer.h()
  }
}
