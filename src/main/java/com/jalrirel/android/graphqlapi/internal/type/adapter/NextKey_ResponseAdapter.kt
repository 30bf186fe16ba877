/*
 * Converts NextKey to and from one JSON string, with no enclosing object: fromJson hands the next
 * string to safeValueOf, and toJson writes rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object NextKey_ResponseAdapter : Adapter<NextKey> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NextKey =
      NextKey.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NextKey,
  ) {
    writer.value(value.rawValue)
  }
}
