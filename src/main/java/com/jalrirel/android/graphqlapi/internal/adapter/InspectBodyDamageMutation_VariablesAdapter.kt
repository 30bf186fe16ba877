/*
 * Writes the mutation's only variable, "input". It hands value.input to
 * BodyDamageInput_InputAdapter wrapped in obj(false), which opens and closes a JSON object around
 * that adapter's fields without buffering.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.InspectBodyDamageMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.BodyDamageInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object InspectBodyDamageMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: InspectBodyDamageMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("input")
    BodyDamageInput_InputAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.input)
  }
}
