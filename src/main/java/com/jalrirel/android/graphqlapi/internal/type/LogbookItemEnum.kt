package com.jalrirel.android.graphqlapi.internal.type

/**
 * The type for a logbook item.
 */
enum class LogbookItemEnum(val rawValue: String) {
  scan("scan"),
  custom_log("custom_log"),
  codes_cleared("codes_cleared"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("LogbookItemEnum", listOf("scan", "custom_log", "codes_cleared"))

    /**
     * Exact matching means "codes_cleared" matches but "codes-cleared" falls back to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): LogbookItemEnum =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
