package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2
import java.time.Instant

/**
 * vehicleId must be given; clientMutationId and occurredAt default to x_2.a.
 */
data class CreateClearCodesInput(
  val clientMutationId: z_2<String> = x_2.a,
  val vehicleId: Int,
  val occurredAt: z_2<Instant> = x_2.a,
)
