/*
 * Builds a mutation input from required scanId and attemptCount; clientMutationId, zipCode and
 * scanGeneration are left out of the request while Absent.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

public data class RequestCfcV3Input(
  public val clientMutationId: Optional<String?> = Absent,
  public val scanId: Int,
  public val attemptCount: Int,
  public val zipCode: Optional<String?> = Absent,
  public val scanGeneration: Optional<ScanGeneration?> = Absent,
)
