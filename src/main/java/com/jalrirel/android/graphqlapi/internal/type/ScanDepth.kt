/*
 * Maps the GraphQL ScanDepth enum to Kotlin constants, each keeping its wire string in rawValue.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

public enum class ScanDepth(
  public val rawValue: String,
) {
  full("full"),
  partial("partial"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ScanDepth",
        listOf("full", "partial"))

    /**
     * Exact, case-sensitive match on rawValue; any other string, such as "Full", yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ScanDepth = entries.find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
