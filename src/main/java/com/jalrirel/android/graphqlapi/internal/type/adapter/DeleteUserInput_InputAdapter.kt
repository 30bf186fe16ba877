/*
 * Writes a DeleteUserInput into an object the caller has already opened, with an optional
 * clientMutationId and the required integer id. The optional key follows the same Present rule as
 * the other input adapters here.
 */
package com.jalrirel.android.graphqlapi.internal.type.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.type.DeleteUserInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

/**
 * Serializes DeleteUserInput. id is always written; clientMutationId is written only when it is a
 * Present, and otherwise no key is sent.
 */
public object DeleteUserInput_InputAdapter : Adapter<DeleteUserInput> {
  /**
   * Reading is not supported and throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeleteUserInput,
  ) {
    if (value.clientMutationId is Present) {
      writer.name("clientMutationId")
      // Present(null) yields "clientMutationId": null, while Absent yields no key at all.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.clientMutationId)
    }

    writer.name("id")
    // id is a plain Int, written as a number with no null case.
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
