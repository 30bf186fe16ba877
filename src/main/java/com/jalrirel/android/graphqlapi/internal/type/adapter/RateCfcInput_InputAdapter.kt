/*
 * Builds the rateCfc mutation input: an optional clientMutationId followed by a required params
 * object encoded by RateCfcParamsInput_InputAdapter. Decoding is not supported and throws.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RateCfcInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

public object RateCfcInput_InputAdapter : Adapter<RateCfcInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RateCfcInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RateCfcInput,
  ) {
    // An Absent value leaves out clientMutationId, while Present(null) writes it as JSON null.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientMutationId)
    }
    writer.name("params")
    // obj(false) supplies the nested object's braces, since RateCfcParamsInput_InputAdapter writes
    // only its three keys.
    RateCfcParamsInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.params)
  }
}
