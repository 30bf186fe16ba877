/*
 * Encodes the RequestIssueForecastInput mutation input as an optional clientMutationId plus a
 * required params object built by RequestIssueForecastParamsInput_InputAdapter. Like the other
 * input adapters, it only writes JSON, and reading one back throws IllegalStateException.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RequestIssueForecastInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object RequestIssueForecastInput_InputAdapter : Adapter<RequestIssueForecastInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RequestIssueForecastInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestIssueForecastInput,
  ) {
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // Present(null) writes an explicit null, while an Absent value leaves the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    writer.name("params")
    // obj(false) opens and closes the nested object around the pairs written by the params
    // adapter.
    RequestIssueForecastParamsInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.params)
  }
}
