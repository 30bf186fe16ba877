/*
 * Encodes the RequestOtpInput mutation input as an optional clientMutationId followed by an otp
 * object whose contents come from OtpParamsInput_InputAdapter. Decoding is not supported and
 * throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RequestOtpInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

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
      writer.name("clientMutationId")
      // Present(null) writes the key with a null value, while Absent writes nothing.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    writer.name("otp")
    // otp is always written, and obj(false) adds the braces that OtpParamsInput_InputAdapter
    // leaves to its caller.
    OtpParamsInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.otp)
  }
}
