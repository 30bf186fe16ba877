package com.jalrirel.android.graphqlapi.internal.type

import x4.AbsentInput
import x4.OptionalInput

/**
 * vehicleId and log are required; clientMutationId may be left at AbsentInput.
 */
data class UpdateCustomLogInput(
  val clientMutationId: OptionalInput<String> = AbsentInput,
  /**
   * The ID of the vehicle to update the log entry.
   */
  val vehicleId: Int,
  val log: UpdateCustomLog,
)
