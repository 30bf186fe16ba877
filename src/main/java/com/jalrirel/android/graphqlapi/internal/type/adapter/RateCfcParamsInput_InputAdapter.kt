/*
 * Encodes the params nested inside RateCfcInput as three required integer keys, cfcId, fixAccuracy
 * and costAccuracy, in that order. There are no optional fields, so every call writes exactly
 * three pairs.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RateCfcParamsInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter

public object RateCfcParamsInput_InputAdapter : Adapter<RateCfcParamsInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RateCfcParamsInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The caller must have opened the JSON object; this method adds pairs without braces.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RateCfcParamsInput,
  ) {
    writer.name("cfcId")
    // IntAdapter writes a JSON number, so a value of 4 is sent as 4 rather than "4".
    IntAdapter.toJson(writer, customScalarAdapters, value.cfcId)
    writer.name("fixAccuracy")
    IntAdapter.toJson(writer, customScalarAdapters, value.fixAccuracy)
    writer.name("costAccuracy")
    IntAdapter.toJson(writer, customScalarAdapters, value.costAccuracy)
  }
}
