package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * vehicleId has no default, so it must always be supplied.
 */
data class GetAiVehicleValueInput(
  /** A unique identifier for the client performing the mutation. */
  val clientMutationId: z_2<String?> = x_2,
  val vehicleId: Int
)
