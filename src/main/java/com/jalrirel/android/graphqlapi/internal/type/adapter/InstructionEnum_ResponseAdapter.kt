/*
 * Serializes InstructionEnum as a single JSON string value with no surrounding object: reading
 * resolves the string through safeValueOf, and writing emits the constant's rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.InstructionEnum
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters

public object InstructionEnum_ResponseAdapter : Adapter<InstructionEnum> {
  /**
   * The !! turns a null from nextString() into a NullPointerException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstructionEnum =
      InstructionEnum.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InstructionEnum,
  ) {
    writer.value(value.rawValue)
  }
}
