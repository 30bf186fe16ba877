package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional

/**
 * Only id is required; clientMutationId defaults to Optional.Absent when omitted.
 */
data class DeleteVehicleInput(
  val clientMutationId: Optional<kotlin.String?> = Optional.Absent,
  val id: kotlin.Int,
)
