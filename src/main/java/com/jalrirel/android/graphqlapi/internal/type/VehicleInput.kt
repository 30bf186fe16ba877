package com.jalrirel.android.graphqlapi.internal.type

import apollo.Optional

/**
 * The two Optional fields have no default, so every caller must choose Absent or Present.
 */
data class VehicleInput(
  val id: Int,
  val makeId: Int,
  val modelId: Int,
  val year: Int,
  val aaiaSubModelId: Optional<Any?>,
  val aaiaEngineId: Optional<Any?>,
)
