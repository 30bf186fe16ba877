/*
 * Declares the ISO8601DateTime custom scalar, mapped by name to the Kotlin type java.time.Instant.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * An ISO-8601 encoded date-time scalar.
 */
abstract class ISO8601DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("ISO8601DateTime", "java.time.Instant")
  }
}
