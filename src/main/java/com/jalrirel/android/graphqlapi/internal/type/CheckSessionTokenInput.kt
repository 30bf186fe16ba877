package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * Only token must be given; the rest default to Absent.
 */
data class CheckSessionTokenInput(
  val clientMutationId: Optional<String?> = Absent,
  val token: String,
  val country: Optional<String?> = Absent,
  val language: Optional<String?> = Absent,
)
