package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * Only id is required; both optional fields default to x_2 when omitted.
 */
data class FindCfcV3Input(
  /** A unique identifier for the client performing the mutation. */
  val clientMutationId: z_2<String?> = x_2,
  val id: Int,
  val zipCode: z_2<String?> = x_2
)
