/*
 * GraphQL input wrapping required params, with a clientMutationId that is left out of the request
 * unless set.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.api.Optional

data class RequestCfcInput(val clientMutationId: Optional<String?> = Absent,
                           val params: RequestCfcParamsInput)
