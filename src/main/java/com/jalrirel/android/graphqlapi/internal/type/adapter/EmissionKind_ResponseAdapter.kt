/*
 * Maps EmissionKind enum values to and from JSON strings. fromJson looks up the string it reads
 * through safeValueOf, and toJson writes rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.EmissionKind

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object EmissionKind_ResponseAdapter : Adapter<EmissionKind> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EmissionKind {
    // A JSON null makes nextString() return null and !! throw, so this adapter only suits non-null
    // positions.
    val rawValue = reader.nextString()!!
    return EmissionKind.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmissionKind,
  ) {
    writer.value(value.rawValue)
  }
}
