/*
 * Writes the mutation's variables as a single input field, handing value.input to the input-object
 * adapter without buffering.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.OmniUploadBeforeVehicleMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniUploadBeforeVehicleInput_InputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object OmniUploadBeforeVehicleMutation_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: OmniUploadBeforeVehicleMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Only the name and value are written here, so the caller must already have opened the
        // enclosing variables object.
        writer.name("input")
        OmniUploadBeforeVehicleInput_InputAdapter.obj(false).toJson(writer,
            customScalarAdapters, value.input)
    }
}
