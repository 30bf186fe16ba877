/*
 * Converts Link to and from one JSON string, with no object opened: fromJson passes the text it
 * reads to safeValueOf, and toJson writes rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.Link
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object Link_ResponseAdapter : Adapter<Link> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Link =
      Link.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Link,
  ) {
    writer.value(value.rawValue)
  }
}
