package com.jalrirel.android.graphqlapi.internal.type

import x4.x_2
import x4.z_2

/**
 * otp has no default, so it must always be supplied.
 */
public data class RequestOtpInput(
  public val clientMutationId: z_2<String?> = x_2,
  public val otp: OtpParamsInput,
)
