/*
 * Wraps RateCfcParamsInput as a mutation input; clientMutationId is left out while Absent.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

public data class RateCfcInput(
  public val clientMutationId: Optional<String?> = Absent,
  public val params: RateCfcParamsInput,
)
