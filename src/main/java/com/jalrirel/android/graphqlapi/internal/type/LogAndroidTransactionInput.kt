package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * params is required and has no default; clientMutationId may be left as x_2.
 */
data class LogAndroidTransactionInput(
  /** A unique identifier for the client performing the mutation. */
  val clientMutationId: z_2<String?> = x_2,
  val params: AndroidTransactionInput
)
