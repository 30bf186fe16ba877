package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.InstructionEnum
import x4.Adapter
import x4.CustomScalarAdapters

public object InstructionEnum_ResponseAdapter : Adapter<InstructionEnum> {
  /**
   * The `!!` throws on a JSON null; otherwise the string goes to safeValueOf.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InstructionEnum =
      InstructionEnum.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InstructionEnum,
  ) {
    // Emits rawValue, the same string form fromJson reads.
    writer.value(value.rawValue)
  }
}
