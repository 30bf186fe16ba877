package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RateCfcParamsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * All three fields are required and always written in this order. No key can be left out.
 */
public object RateCfcParamsInput_InputAdapter : Adapter<RateCfcParamsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RateCfcParamsInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RateCfcParamsInput,
  ) {
    writer.t0("cfcId")
    Adapters.b.toJson(writer, customScalarAdapters, value.cfcId)
    writer.t0("fixAccuracy")
    Adapters.b.toJson(writer, customScalarAdapters, value.fixAccuracy)
    writer.t0("costAccuracy")
    Adapters.b.toJson(writer, customScalarAdapters, value.costAccuracy)
  }
}
