/*
 * Encodes the params object nested inside RequestIssueForecastInput. The required strings and
 * attemptCount go through the non-null adapters, while the four optional fields are unwrapped from
 * Optional only when Present. The emitted key set therefore ranges from four to eight pairs.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastParamsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.present

public object RequestIssueForecastParamsInput_InputAdapter :
    Adapter<RequestIssueForecastParamsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RequestIssueForecastParamsInput {
    // This is an input-only type, so decoding throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestIssueForecastParamsInput,
  ) {
    // The three vehicle fields and attemptCount are always written. model, version, platform and
    // appVersion are omitted unless Present.
    writer.name("vehicleMake")
    StringAdapter.toJson(writer, customScalarAdapters, value.vehicleMake)
    writer.name("vehicleModel")
    StringAdapter.toJson(writer, customScalarAdapters, value.vehicleModel)
    writer.name("vehicleYear")
    // vehicleYear goes through StringAdapter, so it is sent as a quoted JSON string such as
    // "2019", not as a number.
    StringAdapter.toJson(writer, customScalarAdapters, value.vehicleYear)
    if (value.model is Present) {
      writer.name("model")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.model)
    }
    if (value.version is Present) {
      writer.name("version")
      // version is the only optional integer here: Present(3) writes "version":3 and Present(null)
      // writes "version":null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.version)
    }
    if (value.platform is Present) {
      writer.name("platform")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }
    if (value.appVersion is Present) {
      writer.name("appVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
    }
    writer.name("attemptCount")
    // attemptCount comes after the optional keys, so it is written last on every call, whichever
    // optional fields were present.
    IntAdapter.toJson(writer, customScalarAdapters, value.attemptCount)
  }
}
