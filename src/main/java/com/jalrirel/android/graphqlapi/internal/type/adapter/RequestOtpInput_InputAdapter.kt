package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RequestOtpInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present

public object RequestOtpInput_InputAdapter : Adapter<RequestOtpInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RequestOtpInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestOtpInput,
  ) {
    if (value.clientMutationId is Present) {
      writer.t0("clientMutationId")
      Adapters.c(Adapters.h).a(writer, customScalarAdapters,
          value.clientMutationId)
    }
    // otp is always written. OtpParamsInput_InputAdapter nests email, platform and any present
    // country or language under this key.
    writer.t0("otp")
    Adapters.b(OtpParamsInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.otp)
  }
}
