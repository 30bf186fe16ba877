package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * documents must be given; the other fields default to Absent.
 */
data class BodyDamageInput(
  val clientMutationId: Optional<String?> = Absent,
  val vehicleId: Optional<Int?> = Absent,
  val documents: List<BodyDamageDocumentInput>,
)
