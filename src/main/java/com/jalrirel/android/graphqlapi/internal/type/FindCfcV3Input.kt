package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * Only id is required; both optional fields default to Absent when omitted.
 */
data class FindCfcV3Input(
  /** A unique identifier for the client performing the mutation. */
  val clientMutationId: Optional<String?> = Absent,
  val id: Int,
  val zipCode: Optional<String?> = Absent
)
