package com.jalrirel.android.graphqlapi.internal.type

import x4.l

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
    public val type: l = l("ScanDepth",
        listOf("full", "partial"))

    /**
     * Exact, case-sensitive match, so "Full" returns UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): ScanDepth = entries.find { it.rawValue == rawValue }
        ?: UNKNOWN__
  }
}
