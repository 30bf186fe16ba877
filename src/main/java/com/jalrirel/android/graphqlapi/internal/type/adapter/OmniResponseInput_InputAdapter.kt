package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.OmniResponseInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

public object OmniResponseInput_InputAdapter : Adapter<OmniResponseInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniResponseInput {
    // Input objects are only ever sent, so reading one back fails loudly instead of returning an
    // empty object.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniResponseInput,
  ) {
    writer.t0("instructionId")
    Adapters.b.toJson(writer, customScalarAdapters, value.instructionId)
    writer.t0("request")
    Adapters.a.toJson(writer, customScalarAdapters, value.request)
    writer.t0("response")
    Adapters.a.toJson(writer, customScalarAdapters, value.response)
    writer.t0("deviceId")
    Adapters.a.toJson(writer, customScalarAdapters, value.deviceId)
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
    Adapters.b(SensorContextInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.sensorContext)
  }
}
