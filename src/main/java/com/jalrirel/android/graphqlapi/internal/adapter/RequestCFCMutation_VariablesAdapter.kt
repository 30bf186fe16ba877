/*
 * Writes the mutation's variables as JSON for sending, emitting the single "input" key. The value
 * of that key is serialised by RequestCfcInput_InputAdapter inside obj(), which writes its braces.
 * Reading variables back is not supported, so fromJson always throws IllegalStateException.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestCfcInput_InputAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "USELESS_CAST", "USELESS_IS_CHECK")
internal object RequestCFCMutation_VariablesAdapter : Adapter<RequestCFCMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCFCMutation =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestCFCMutation
  ) {
    // The caller must already have opened the variables object, because only this key and its
    // value are written here.
    writer.name("input")
    RequestCfcInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
