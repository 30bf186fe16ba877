package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional
import java.time.Instant

/**
 * vehicleId must be given; clientMutationId and occurredAt default to Absent.
 */
data class CreateClearCodesInput(
  val clientMutationId: Optional<String?> = Absent,
  val vehicleId: Int,
  val occurredAt: Optional<Instant?> = Absent,
)
