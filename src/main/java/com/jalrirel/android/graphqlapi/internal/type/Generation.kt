/*
 * Maps the raw strings of the GraphQL Generation enum to Kotlin constants, with UNKNOWN__ catching
 * any value outside the declared list.
 */
package com.jalrirel.android.graphqlapi.internal.type

enum class Generation(val rawValue: String) {
  omni("omni"),
  legacy("legacy"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out of the schema's value list.
     */
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("Generation", listOf("omni", "legacy"))

    fun safeValueOf(rawValue: String): Generation =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
