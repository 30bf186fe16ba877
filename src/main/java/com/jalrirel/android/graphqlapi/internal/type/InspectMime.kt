/*
 * Maps the two image mime-type strings of the InspectMime GraphQL enum to constants, whose raw
 * values use an underscore, such as image_jpeg, rather than a slash.
 */
package com.jalrirel.android.graphqlapi.internal.type

/**
 * Photo mime types.
 */
enum class InspectMime(val rawValue: String) {
  image_jpeg("image_jpeg"),
  image_png("image_png"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("InspectMime", listOf("image_jpeg", "image_png"))

    /**
     * Looking up "image/jpeg" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): InspectMime =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
