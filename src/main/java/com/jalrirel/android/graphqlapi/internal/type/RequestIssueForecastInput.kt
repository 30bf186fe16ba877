/*
 * Wraps RequestIssueForecastParamsInput as a mutation input; clientMutationId is left out of the
 * request while Absent.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

public data class RequestIssueForecastInput(
  public val clientMutationId: Optional<String?> = Absent,
  public val params: RequestIssueForecastParamsInput,
)
