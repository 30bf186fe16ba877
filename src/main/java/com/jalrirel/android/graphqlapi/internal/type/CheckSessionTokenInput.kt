package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * Only token must be given; the rest default to Absent.a.
 */
data class CheckSessionTokenInput(
  val clientMutationId: Optional<String> = Absent.a,
  val token: String,
  val country: Optional<String> = Absent.a,
  val language: Optional<String> = Absent.a,
)
