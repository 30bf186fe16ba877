package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * vehicleId and log must be given; clientMutationId defaults to Absent.
 */
data class CreateCustomLogInput(
  val clientMutationId: Optional<String?> = Absent,
  val vehicleId: Int,
  val log: CreateCustomLog,
)
