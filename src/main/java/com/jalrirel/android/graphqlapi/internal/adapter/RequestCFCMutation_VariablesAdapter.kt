package com.jalrirel.android.graphqlapi.internal.adapter

import com.jalrirel.android.graphqlapi.internal.RequestCFCMutation
import com.jalrirel.android.graphqlapi.internal.type.adapter.RequestCfcInput_InputAdapter

import l6.a_2
import l6.d_2
import l6.j_2

import p6.f_2
import p6.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_PARAMETER", "unused", "USELESS_CAST", "USELESS_IS_CHECK")
internal object RequestCFCMutation_VariablesAdapter : a_2<RequestCFCMutation> {
  /**
   * The variables are only written, never read. Reading them always throws, with the message
   * "Input type used in output position".
   */
  override fun fromJson(reader: f_2, customScalarAdapters: j_2): RequestCFCMutation =
      throw f7.a_2.e("reader", reader, "customScalarAdapters",
      customScalarAdapters, "Input type used in output position")

  override fun toJson(
    writer: g_2,
    customScalarAdapters: j_2,
    value: RequestCFCMutation
  ) {
    // value.input is the only variable, written under the single key "input".
    writer.B0("input")
    d_2.c(RequestCfcInput_InputAdapter).toJson(writer, customScalarAdapters, value.input)
  }
}
