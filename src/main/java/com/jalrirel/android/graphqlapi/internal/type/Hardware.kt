/*
 * Turns raw Hardware strings into enum constants: safeValueOf scans the entries in order and falls
 * back to UNKNOWN__ instead of throwing.
 */
package com.jalrirel.android.graphqlapi.internal.type

/**
 * Hardware.
 */
enum class Hardware(val rawValue: String) {
  fixd_1("fixd_1"),
  ap_1("ap_1"),
  cell_1("cell_1"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the three known values.
     */
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("Hardware", listOf("fixd_1", "ap_1", "cell_1"))

    fun safeValueOf(rawValue: String): Hardware =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
