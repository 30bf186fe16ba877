/*
 * Encodes RequestCfcV3Input as clientMutationId, scanId, attemptCount, zipCode and scanGeneration,
 * in that order, into an object opened by the caller. The required ints are written directly,
 * while the optional string and scanGeneration are emitted only when Present. Decoding throws
 * because this type is input-only.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcV3Input
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.nullable

public object RequestCfcV3Input_InputAdapter : Adapter<RequestCfcV3Input> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RequestCfcV3Input {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestCfcV3Input,
  ) {
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // Present(null) sends "clientMutationId":null, while an Absent value drops the key.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // scanId and attemptCount are always written. zipCode and scanGeneration are sent only when
    // Present.
    writer.name("scanId")
    IntAdapter.toJson(writer, customScalarAdapters, value.scanId)
    writer.name("attemptCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.attemptCount)
    if (value.zipCode is Present) {
      writer.name("zipCode")
      // zipCode is written as a JSON string, so leading zeros in a value such as "01234" are kept.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.zipCode)
    }
    if (value.scanGeneration is Present) {
      writer.name("scanGeneration")
      // scanGeneration goes through nullable() and ScanGeneration_ResponseAdapter inside the presence
      // wrapper, even though this is an input.
      ScanGeneration_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters,
          value.scanGeneration)
    }
  }
}
