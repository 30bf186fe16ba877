package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * params is required; only clientMutationId can be left at its default.
 */
public data class RequestIssueForecastInput(
  public val clientMutationId: z_2<String?> = x_2,
  public val params: RequestIssueForecastParamsInput,
)
