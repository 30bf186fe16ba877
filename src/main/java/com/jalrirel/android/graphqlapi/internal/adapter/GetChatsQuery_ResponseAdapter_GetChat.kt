/*
 * Reads and writes one chat entry: its __typename plus the ChatFragment fields taken from the same
 * JSON object. fromJson scans the object for __typename, rewinds, and hands the whole object to
 * the fragment adapter. That relies on a reader that can rewind, which the buffered wrapper in the
 * Data adapter supplies. toJson writes __typename and then lets the fragment adapter add its
 * fields.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.GetChatsQuery
import com.jalrirel.android.graphqlapi.internal.fragment.ChatFragmentImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier", "UnusedImport")
public object GetChatsQuery_ResponseAdapter_GetChat : Adapter<GetChatsQuery.GetChat> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetChatsQuery.GetChat {
    var __typename: String? = null
    while (true) {
      // Only __typename is taken in this pass; every other field is left for the fragment adapter
      // to read after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = reader.nextString()!!
        else -> break
      }
    }
    // The fragment is read again from the start of the same object
    reader.rewind()
    val chatFragment_ChatFragment =
        ChatFragmentImpl_ResponseAdapter.ChatFragment.fromJson(reader, customScalarAdapters)
    // This check runs after the fragment has been read, so a missing __typename is reported only
    // then, when missingField throws.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return GetChatsQuery.GetChat(
      __typename = __typename,
      chatFragment = chatFragment_ChatFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetChatsQuery.GetChat
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields follow __typename on the same writer, and no new object is opened
    // here.
    ChatFragmentImpl_ResponseAdapter.ChatFragment.toJson(writer, customScalarAdapters,
        value.chatFragment)
  }
}
