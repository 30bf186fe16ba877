/*
 * Turns a RequestPlatformReviewLinkInput into the fields of a GraphQL request JSON object and
 * refuses to read one back. It writes an optional clientMutationId first, then the required
 * params, handing that nested object to ReviewInput_InputAdapter.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.jalrirel.android.graphqlapi.internal.type.RequestPlatformReviewLinkInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

internal object RequestPlatformReviewLinkInput_InputAdapter : Adapter<RequestPlatformReviewLinkInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters): RequestPlatformReviewLinkInput  {
    // Every call throws, so parsing this type from any response fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: RequestPlatformReviewLinkInput,
  ) {
    // clientMutationId is written only when it is a Present; any other value leaves the key out of
    // the object entirely.
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // present() unwraps the Present and passes its nullable string on, so Present(null) writes
      // an explicit JSON null rather than dropping the key.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }
    // The params key has no presence check, so every request carries it.
    writer.name("params")
    ReviewInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.params)
  }
}
