/*
 * Describes a vehicle by required integer ids and year; the two AAIA ids have no default and must
 * be passed, even if only as Absent.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

data class VehicleInput(
  val id: Int,
  val makeId: Int,
  val modelId: Int,
  val year: Int,
  val aaiaSubModelId: Optional<Int?>,
  val aaiaEngineId: Optional<Int?>,
)
