/*
 * GraphQL input with a required id; clientMutationId defaults to Absent and is then omitted.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.api.Optional

data class FindCfcInput(val clientMutationId: Optional<String?> = Absent, val id: String)
