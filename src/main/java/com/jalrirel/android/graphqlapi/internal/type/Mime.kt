package com.jalrirel.android.graphqlapi.internal.type

/**
 * Photo mime types.
 */
enum class Mime(val rawValue: String) {
  image_jpeg("image_jpeg"),
  image_png("image_png"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: com.apollographql.apollo.api.EnumType = com.apollographql.apollo.api.EnumType("Mime", listOf("image_jpeg", "image_png"))

    /**
     * Same raw values as InspectMime, yet a distinct type; InspectMime values map over via
     * safeValueOf(rawValue).
     */
    fun safeValueOf(rawValue: String): Mime = entries.firstOrNull { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
