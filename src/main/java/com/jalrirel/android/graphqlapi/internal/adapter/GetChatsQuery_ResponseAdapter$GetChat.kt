package com.jalrirel.android.graphqlapi.internal.adapter

import B4.f_2
import B4.g_2
import T8.I5_2
import com.jalrirel.android.graphqlapi.internal.GetChatsQuery
import com.jalrirel.android.graphqlapi.internal.fragment.`ChatFragmentImpl_ResponseAdapter$ChatFragment`
import x4.a_2
import x4.c_2
import x4.h_2

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object `GetChatsQuery_ResponseAdapter$GetChat` : a_2<GetChatsQuery.GetChat> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      GetChatsQuery.GetChat {
    var __typename: String? = null
    while (true) {
      when (reader.o0(RESPONSE_NAMES)) {
        // The !! fails on a JSON null, so a present __typename must be a string.
        0 -> __typename = reader.n()!!
        else -> break
      }
    }
    // The fragment is read again from the start of the same object
    reader.p0()
    val chatFragment_ChatFragment =
        `ChatFragmentImpl_ResponseAdapter$ChatFragment`.fromJson(reader, customScalarAdapters)
    // This check runs only after the fragment has been read, so a fragment failure is raised
    // before a missing __typename is.
    if (__typename == null) {
      I5_2.a(reader, "__typename")
    }
    return GetChatsQuery.GetChat(
      __typename = __typename,
      chatFragment = chatFragment_ChatFragment
    )
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    value: GetChatsQuery.GetChat
  ) {
    // __typename and the fragment's fields go into the same object, so their keys must not
    // overlap.
    writer.t0("__typename")
    c_2.a.toJson(writer, customScalarAdapters, value.__typename)
    `ChatFragmentImpl_ResponseAdapter$ChatFragment`.toJson(writer, customScalarAdapters,
        value.chatFragment)
  }
}
