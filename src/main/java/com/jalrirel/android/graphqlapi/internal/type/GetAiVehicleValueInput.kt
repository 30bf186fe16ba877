package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * vehicleId has no default, so it must always be supplied.
 */
data class GetAiVehicleValueInput(
  /** A unique identifier for the client performing the mutation. */
  val clientMutationId: Optional<String?> = Absent,
  val vehicleId: Int
)
