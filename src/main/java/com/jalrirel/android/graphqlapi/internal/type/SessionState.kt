/*
 * Maps session state strings to enum constants, with unrecognised strings falling back to
 * UNKNOWN__.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

enum class SessionState(
  val rawValue: String,
) {
  `open`("open"),
  abandoned("abandoned"),
  closed("closed"),
  unread("unread"),
  locked("locked"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Registers only the five known raw values and leaves UNKNOWN__ out.
     */
    private val type = EnumType(
      "SessionState",
      listOf(open.rawValue,
          abandoned.rawValue,
          closed.rawValue,
          unread.rawValue,
          locked.rawValue)
    )

    /**
     * safeValueOf("closed") gives closed, while an unlisted string such as "archived" gives
     * UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): SessionState = entries.find { it.rawValue == rawValue } ?:
        UNKNOWN__
  }
}
