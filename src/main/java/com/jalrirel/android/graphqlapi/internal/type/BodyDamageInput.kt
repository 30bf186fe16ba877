package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * documents must be given; the other fields default to x_2.a.
 */
data class BodyDamageInput(
  val clientMutationId: z_2<String> = x_2.a,
  val vehicleId: z_2<Int> = x_2.a,
  val documents: List<BodyDamageDocumentInput>,
)
