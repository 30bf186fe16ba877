package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.JsonReader
import B4.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.SendUsoParamsInput

import x4.Adapter
import x4.Adapters
import x4.CustomScalarAdapters
import x4.Optional

public object SendUsoParamsInput_InputAdapter : Adapter<SendUsoParamsInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendUsoParamsInput,
  ) {
    // token is left out entirely unless Present; keep the name and the value inside the same
    // check.
    if (value.token is Optional.Present) {
      writer.name("token")
      Adapters.present(Adapters.h).a(writer, customScalarAdapters, value.token)
    }
    // email, uuid and uso are always written, in this key order.
    writer.name("email")
    Adapters.a.toJson(writer, customScalarAdapters, value.email)
    writer.name("uuid")
    Adapters.a.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("uso")
    Adapters.a.toJson(writer, customScalarAdapters, value.uso)
  }

  /**
   * Input types are only ever written, so any attempt to read one throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendUsoParamsInput {
    throw IllegalStateException("Input type used in output position")
  }
}
