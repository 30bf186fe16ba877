package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RequestCfcV3Input
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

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
      writer.t0("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // scanId and attemptCount are always written. zipCode and scanGeneration are sent only when
    // Present.
    writer.t0("scanId")
    Adapters.b.toJson(writer, customScalarAdapters, value.scanId)
    writer.t0("attemptCount")
    Adapters.b.toJson(writer, customScalarAdapters, value.attemptCount)
    if (value.zipCode is Present) {
      writer.t0("zipCode")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters, value.zipCode)
    }
    if (value.scanGeneration is Present) {
      writer.t0("scanGeneration")
      // scanGeneration goes through Adapters.a and ScanGeneration_ResponseAdapter inside the presence
      // wrapper, even though this is an input.
      Adapters.c(Adapters.a(ScanGeneration_ResponseAdapter)).a(writer, customScalarAdapters,
          value.scanGeneration)
    }
  }
}
