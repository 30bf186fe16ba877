/*
 * Wraps the single-value InstructionEnum GraphQL enum, so any raw string other than BASIC resolves
 * to UNKNOWN__.
 */
package com.jalrirel.android.graphqlapi.internal.type

enum class InstructionEnum(val rawValue: String) {
  BASIC("BASIC"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("InstructionEnum", listOf("BASIC"))

    /**
     * Matching is case-sensitive: "basic" gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): InstructionEnum =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
