package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * vehicleId and log must be given; clientMutationId defaults to x_2.a.
 */
data class CreateCustomLogInput(
  val clientMutationId: z_2<String> = x_2.a,
  val vehicleId: Int,
  val log: CreateCustomLog,
)
