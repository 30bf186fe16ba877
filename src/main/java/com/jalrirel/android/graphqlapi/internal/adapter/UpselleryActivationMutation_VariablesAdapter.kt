/*
 * Writes the activation mutation's variables as a single "input" key, whose value the
 * SendUsoActivationInput adapter builds from the mutation's input property.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.UpselleryActivationMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.SendUsoActivationInput_InputAdapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object UpselleryActivationMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UpselleryActivationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only the name and value pair is written here; the surrounding variables object is opened and
    // closed outside this method.
    writer.name("input")
    SendUsoActivationInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
  }
}
