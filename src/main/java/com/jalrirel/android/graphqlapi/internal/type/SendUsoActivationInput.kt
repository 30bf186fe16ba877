package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * params is required; clientMutationId can be omitted.
 */
public data class SendUsoActivationInput(
  public val clientMutationId: z_2<String?> = x_2,
  public val params: SendUsoParamsInput,
)
