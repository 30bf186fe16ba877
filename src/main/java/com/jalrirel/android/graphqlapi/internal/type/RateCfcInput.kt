package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * params has no default, so every caller must supply it.
 */
public data class RateCfcInput(
  public val clientMutationId: z_2<String?> = x_2,
  public val params: RateCfcParamsInput,
)
