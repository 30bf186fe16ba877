package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

/**
 * params is required; clientMutationId and vehicleId default to Optional.Absent when omitted.
 */
data class DashboardInput(
  val clientMutationId: Optional<kotlin.String?> = Optional.Absent,
  val params: DashboardLightImageInput,
  val vehicleId: Optional<kotlin.Int?> = Optional.Absent,
)
