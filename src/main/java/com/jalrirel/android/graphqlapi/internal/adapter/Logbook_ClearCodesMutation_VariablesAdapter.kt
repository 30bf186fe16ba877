/*
 * Writes the clear-codes mutation's variables as one "input" key whose value
 * CreateClearCodesInput_InputAdapter serializes, using the custom scalar adapters it was given.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.Logbook_ClearCodesMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.CreateClearCodesInput_InputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj

object Logbook_ClearCodesMutation_VariablesAdapter {
  /**
   * Nothing here opens or closes an object, so the writer stays inside the caller's object
   * throughout.
   */
  fun serializeVariables(writer: JsonWriter, value: Logbook_ClearCodesMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    with(writer) {
      name("input")
      CreateClearCodesInput_InputAdapter.obj(false).toJson(this, customScalarAdapters, value.input)
    }
  }
}
