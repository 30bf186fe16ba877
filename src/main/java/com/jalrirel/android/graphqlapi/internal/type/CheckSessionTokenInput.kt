package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * Only token must be given; the rest default to x_2.a.
 */
data class CheckSessionTokenInput(
  val clientMutationId: z_2<String> = x_2.a,
  val token: String,
  val country: z_2<String> = x_2.a,
  val language: z_2<String> = x_2.a,
)
