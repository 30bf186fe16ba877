/*
 * Serializes an UpdateSessionStateInput into request JSON; like the other input adapters, it
 * cannot be read back.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.UpdateSessionStateInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter

/**
 * Both fields are always written, with no Optional.Present check; sessionState goes through
 * SessionState_ResponseAdapter.
 */
object UpdateSessionStateInput_InputAdapter : Adapter<UpdateSessionStateInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateSessionStateInput,
  ): kotlin.Unit {
    // Both fields go into an object the caller opened; this method writes no braces itself.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("sessionState")
    // The enum is written by the SessionState response adapter, so its JSON form matches the one
    // used when reading responses.
    SessionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.sessionState)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateSessionStateInput {
    throw IllegalStateException("Input type used in output position")
  }
}
