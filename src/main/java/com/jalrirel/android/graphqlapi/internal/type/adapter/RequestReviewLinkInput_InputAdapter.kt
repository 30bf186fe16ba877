/*
 * Serializes RequestReviewLinkInput as a mutation variable and cannot read one, since fromJson
 * throws. It writes an optional clientMutationId first, then the required params object through
 * the TrustpilotReviewParamsInput adapter.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.RequestReviewLinkInput
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public object RequestReviewLinkInput_InputAdapter : Adapter<RequestReviewLinkInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestReviewLinkInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestReviewLinkInput,
  ) {
    // The key is written only when clientMutationId is a Present. Otherwise "clientMutationId" is left
    // out of the JSON entirely, not sent as null.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // present() unwraps the Present value, so Present(null) writes clientMutationId as an
      // explicit JSON null, while Present("c1") writes the string "c1".
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    writer.name("params")
    // params is always written, and it comes after clientMutationId whenever that key is written.
    com.jalrirel.android.graphqlapi.internal.type.adapter.TrustpilotReviewParamsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.params)
  }
}
