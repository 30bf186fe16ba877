/*
 * Maps the GraphQL ScanGeneration enum to Kotlin constants, keyed by the rawValue string sent and
 * received.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

public enum class ScanGeneration(
  public val rawValue: String,
) {
  legacy("legacy"),
  omni("omni"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Lists only the schema values; UNKNOWN__ is client-side and left out.
     */
    public val type: EnumType =
        EnumType("ScanGeneration", listOf("legacy", "omni"))

    public fun safeValueOf(rawValue: String): ScanGeneration = entries.find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
