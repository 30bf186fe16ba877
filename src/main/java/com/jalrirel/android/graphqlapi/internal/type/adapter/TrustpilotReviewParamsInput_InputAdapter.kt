/*
 * Serializes TrustpilotReviewParamsInput as the params object of the review-link input, and is
 * write-only like the other input adapters. Fields are written in the order name, email, uuid, and
 * Absent optionals are dropped.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional.Present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.TrustpilotReviewParamsInput
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present

public object TrustpilotReviewParamsInput_InputAdapter : Adapter<TrustpilotReviewParamsInput> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): TrustpilotReviewParamsInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TrustpilotReviewParamsInput,
  ) {
    // name and uuid are written only when they are Present instances, and their keys are omitted
    // otherwise. email is always written.
    if (value.name is Present) {
      writer.name("name")
      // present() unwraps the Optional, so Present(null) sends an explicit null instead of
      // dropping the key.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    writer.name("email")
    // email is a non-null String, so the plain StringAdapter is used.
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    if (value.uuid is Present) {
      writer.name("uuid")
      // For example, name = Absent, email = "e", uuid = Present("u") writes only the pairs email
      // "e" and uuid "u".
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.uuid)
    }
  }
}
