/*
 * Maps the GraphQL ScanLoopStatusResult enum to Kotlin constants; safeValueOf turns a raw string
 * into a constant without throwing.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

public enum class ScanLoopStatusResult(
  public val rawValue: String,
) {
  /**
   * unknown is a real schema value with rawValue "unknown", distinct from UNKNOWN__, which only
   * stands for strings this enum does not list.
   */
  unknown("unknown"),
  open_engine_temp("open_engine_temp"),
  closed_oxy_sensor("closed_oxy_sensor"),
  open_loop_engine_load_or_fuel("open_loop_engine_load_or_fuel"),
  open_loop_sys_fail("open_loop_sys_fail"),
  closed_with_fault("closed_with_fault"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType =
        EnumType("ScanLoopStatusResult", listOf("unknown", "open_engine_temp", "closed_oxy_sensor",
        "open_loop_engine_load_or_fuel", "open_loop_sys_fail", "closed_with_fault"))

    public fun safeValueOf(rawValue: String): ScanLoopStatusResult = entries.find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
