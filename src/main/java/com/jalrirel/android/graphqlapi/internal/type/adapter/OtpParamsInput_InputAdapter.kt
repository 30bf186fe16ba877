package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.OtpParamsInput
import x4.a_2
import x4.c_2
import x4.h_2
import x4.y_2

/**
 * email and platform are always written. country and language are sent only when y_2; otherwise
 * their keys are left out.
 */
public object OtpParamsInput_InputAdapter : a_2<OtpParamsInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OtpParamsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: OtpParamsInput,
  ) {
    writer.t0("email")
    c_2.a.toJson(writer, customScalarAdapters, value.email)
    writer.t0("platform")
    c_2.a.toJson(writer, customScalarAdapters, value.platform)
    if (value.country is y_2) {
      writer.t0("country")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.country)
    }
    if (value.language is y_2) {
      writer.t0("language")
      c_2.c(c_2.h).a(writer, customScalarAdapters, value.language)
    }
  }
}
