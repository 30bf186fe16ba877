package com.jalrirel.android.graphqlapi.internal.type

import x4.i_2

/**
 * An ISO-8601 encoded date-time scalar.
 */
abstract class ISO8601DateTime {
  /**
   * Abstract with no members of its own; only this companion descriptor is declared.
   */
  companion object {
    val type: i_2 = i_2(8, "ISO8601DateTime")
  }
}
