/*
 * Encodes the OTP parameters object that RequestOtpInput_InputAdapter nests under its otp key.
 * Strings go through Apollo's built-in adapters, with country and language unwrapped from their
 * Optional wrappers.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.OtpParamsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

/**
 * email and platform are always written. country and language are sent only when Present; otherwise
 * their keys are left out.
 */
public object OtpParamsInput_InputAdapter : Adapter<OtpParamsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OtpParamsInput {
    // Decoding throws because this type is only ever sent.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * This method writes fields only; the braces around them come from the obj(false) wrapper at the
   * call site.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OtpParamsInput,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("platform")
    StringAdapter.toJson(writer, customScalarAdapters, value.platform)
    if (value.country is Present) {
      writer.name("country")
      // With country = Present(null), the output holds "country":null; with an absent country, the
      // key is missing altogether.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.country)
    }
    if (value.language is Present) {
      writer.name("language")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.language)
    }
  }
}
