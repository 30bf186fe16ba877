/*
 * Maps the NextKey raw strings generate_freeze and parse_freeze to constants, and returns
 * UNKNOWN__ for unlisted values instead of throwing as valueOf does.
 */
package com.jalrirel.android.graphqlapi.internal.type

enum class NextKey(val rawValue: String) {
  generate_freeze("generate_freeze"),
  parse_freeze("parse_freeze"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("NextKey", listOf("generate_freeze", "parse_freeze"))

    /**
     * Raw values here are the same as the constant names.
     */
    fun safeValueOf(rawValue: String): NextKey = entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
