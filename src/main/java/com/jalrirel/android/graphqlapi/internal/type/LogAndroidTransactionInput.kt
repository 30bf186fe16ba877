package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * params is required and has no default; clientMutationId may be left as Absent.
 */
data class LogAndroidTransactionInput(
  /** A unique identifier for the client performing the mutation. */
  val clientMutationId: Optional<String?> = Absent,
  val params: AndroidTransactionInput
)
