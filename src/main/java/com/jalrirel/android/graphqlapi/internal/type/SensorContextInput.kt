/*
 * Carries one required Hardware value as a sensor context input.
 */
package com.jalrirel.android.graphqlapi.internal.type

data class SensorContextInput(
  val hardware: Hardware,
)
