package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional
import java.time.Instant

/**
 * vehicleId must be given; clientMutationId and occurredAt default to Absent.a.
 */
data class CreateClearCodesInput(
  val clientMutationId: Optional<String> = Absent.a,
  val vehicleId: Int,
  val occurredAt: Optional<Instant> = Absent.a,
)
