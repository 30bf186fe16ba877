package com.jalrirel.android.graphqlapi.internal.type.adapter

import B4.f_2
import B4.g_2
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.OmniResponseInput
import x4.a_2
import x4.c_2
import x4.h_2

public object OmniResponseInput_InputAdapter : a_2<OmniResponseInput> {
  public override fun fromJson(reader: f_2, customScalarAdapters: h_2):
      OmniResponseInput {
    // Input objects are only ever sent, so reading one back fails loudly instead of returning an
    // empty object.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: g_2,
    customScalarAdapters: h_2,
    `value`: OmniResponseInput,
  ) {
    writer.t0("instructionId")
    c_2.b.toJson(writer, customScalarAdapters, value.instructionId)
    writer.t0("request")
    c_2.a.toJson(writer, customScalarAdapters, value.request)
    writer.t0("response")
    c_2.a.toJson(writer, customScalarAdapters, value.response)
    writer.t0("deviceId")
    c_2.a.toJson(writer, customScalarAdapters, value.deviceId)
    // The date format comes from whichever adapter customScalarAdapters holds for ISO8601DateTime,
    // so startTime and endTime follow that registration.
    writer.t0("startTime")
    customScalarAdapters.e(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
        value.startTime)
    writer.t0("endTime")
    customScalarAdapters.e(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
        value.endTime)
    // No field here has a presence check; all seven keys always appear.
    writer.t0("sensorContext")
    c_2.b(SensorContextInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.sensorContext)
  }
}
