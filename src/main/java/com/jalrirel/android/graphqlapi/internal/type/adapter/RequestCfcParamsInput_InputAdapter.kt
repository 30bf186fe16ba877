/*
 * Turns RequestCfcParamsInput into the fields of a GraphQL input object, in the order query,
 * model, version, scanId, platform, appVersion, attemptCount. The required query, scanId and
 * attemptCount are always written. Each Optional field is written only when Present, through the
 * present() wrapper. toJson writes names and values only, so the enclosing object must be opened
 * by the caller, as the obj() call in the RequestCfcInput adapter does.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.RequestCfcParamsInput

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.present

object RequestCfcParamsInput_InputAdapter : Adapter<RequestCfcParamsInput> {
  /**
   * This type only appears in requests, so reading one back fails at once.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): RequestCfcParamsInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestCfcParamsInput
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    // For example, model = Absent writes nothing, Present(null) writes "model": null, and
    // Present("x") writes "model": "x".
    if (value.model is Present) {
            writer.name("model")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.model)
    }
    if (value.version is Present) {
            writer.name("version")
            // Unlike the other optional strings, version goes through NullableIntAdapter, not NullableStringAdapter.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.version)
    }
    // scanId is a non-null Int, so it is written even when its value is 0.
    writer.name("scanId")
    IntAdapter.toJson(writer, customScalarAdapters, value.scanId)
    if (value.platform is Present) {
            writer.name("platform")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.platform)
    }
    if (value.appVersion is Present) {
            writer.name("appVersion")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appVersion)
    }
    // attemptCount is required like scanId, so a value of 0 is still sent.
    writer.name("attemptCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.attemptCount)
  }
}
