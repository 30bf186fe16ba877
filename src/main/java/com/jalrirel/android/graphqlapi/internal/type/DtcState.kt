package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

enum class DtcState(
  /**
   * The [rawValue] property holds the string the GraphQL
   * server sent us. This is useful in the case the GraphQL server returns an enum value
   * that is not defined in the schema used to generate this client. Switching on an enum
   * will return UNKNOWN__ in this case. In this case, check the rawValue to find the field's true
   * value.
   */
  public val rawValue: kotlin.String,
) {
  pending("pending"),
  stored("stored"),
  permanent("permanent"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only schema values, without UNKNOWN__; keep it in step with the constants above.
     */
    public val type: EnumType = EnumType("DtcState", listOf("pending", "stored", "permanent"))

    /**
     * Exact, case-sensitive match; any unmatched string maps to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: kotlin.String): DtcState = entries.firstOrNull { it.rawValue ==
        rawValue } ?: DtcState.UNKNOWN__
  }
}
