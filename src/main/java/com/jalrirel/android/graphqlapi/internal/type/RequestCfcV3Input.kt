package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * scanId and attemptCount must be given; the other three fields have defaults.
 */
public data class RequestCfcV3Input(
  public val clientMutationId: z_2<String?> = x_2,
  public val scanId: Int,
  public val attemptCount: Int,
  public val zipCode: z_2<String?> = x_2,
  public val scanGeneration: z_2<String?> = x_2,
)
