/*
 * Writes the mutation's variables as JSON, made up of a single "input" entry serialized through
 * the input-type adapter, with obj(false) opening and closing its object.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.jalrirel.android.graphqlapi.internal.OmniUploadAfterScanMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.OmniUploadAfterScanInput_InputAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "RemoveEmptyPrimaryConstructor", "unused", "ClassName", "REDUNDANT_PROJECTION",
    "DEPRECATION")
object OmniUploadAfterScanMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: OmniUploadAfterScanMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    // value.input is passed without a nullable wrapper, so the variable is always written as an
    // object and never as JSON null.
    OmniUploadAfterScanInput_InputAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.input)
  }
}
