/*
 * Serializes one OmniResponseInput as the fields of a GraphQL input object, writing all seven keys
 * in a fixed order with no presence checks. Plain ints and strings go through Apollo's built-in
 * adapters. The two timestamps go through the Instant adapter registered for ISO8601DateTime, and
 * sensorContext is written as a nested object through SensorContextInput_InputAdapter.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.OmniResponseInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import java.time.Instant
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj

public object OmniResponseInput_InputAdapter : Adapter<OmniResponseInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OmniResponseInput {
    // Input objects are only ever sent, so decoding one is treated as a programming error rather
    // than producing a value.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * This method writes only name/value pairs, so the caller must already have opened the enclosing
   * JSON object. The upload adapters do this by wrapping this adapter in obj(false) for each list
   * element.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OmniResponseInput,
  ) {
    writer.name("instructionId")
    IntAdapter.toJson(writer, customScalarAdapters, value.instructionId)
    writer.name("request")
    StringAdapter.toJson(writer, customScalarAdapters, value.request)
    writer.name("response")
    StringAdapter.toJson(writer, customScalarAdapters, value.response)
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    writer.name("startTime")
    // The adapter is looked up from customScalarAdapters on every call, so the client's scalar
    // configuration must map ISO8601DateTime to Instant.
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
        value.startTime)
    writer.name("endTime")
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters,
        value.endTime)
    writer.name("sensorContext")
    SensorContextInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.sensorContext)
  }
}
