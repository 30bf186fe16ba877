package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * vehicleId and log are required; clientMutationId may be left at Absent.
 */
data class UpdateCustomLogInput(
  val clientMutationId: Optional<String?> = Absent,
  /**
   * The ID of the vehicle to update the log entry.
   */
  val vehicleId: Int,
  val log: UpdateCustomLog,
)
