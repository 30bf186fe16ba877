/*
 * Maps the GraphQL ScanSasResult enum to Kotlin constants, with UNKNOWN__ catching any raw string
 * not listed.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

public enum class ScanSasResult(
  public val rawValue: String,
) {
  unknown("unknown"),
  upstream("upstream"),
  downstream("downstream"),
  outside_or_off("outside_or_off"),
  pump_commanded_on_for_diagnostics("pump_commanded_on_for_diagnostics"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ScanSasResult",
        listOf("unknown", "upstream", "downstream", "outside_or_off",
        "pump_commanded_on_for_diagnostics"))

    /**
     * Scans entries in order and returns the first equal rawValue, so safeValueOf("upstream")
     * gives upstream and safeValueOf("UNKNOWN__") also gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): ScanSasResult = entries.find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
