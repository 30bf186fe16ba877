/*
 * Maps the Link raw strings web and video to enum constants and sends any unmatched string to
 * UNKNOWN__.
 */
package com.jalrirel.android.graphqlapi.internal.type

/**
 * Link types.
 */
enum class Link(val rawValue: String) {
  web("web"),
  video("video"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("Link", listOf("web", "video"))

    /**
     * Scans the entries in order and needs an exact match.
     */
    fun safeValueOf(rawValue: String): Link =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
