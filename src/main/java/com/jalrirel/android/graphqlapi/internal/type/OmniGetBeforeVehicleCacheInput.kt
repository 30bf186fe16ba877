package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * The Absent default means the field is not given at all, as opposed to a present null.
 */
data class OmniGetBeforeVehicleCacheInput(
    val clientMutationId: Optional<String?> = Absent,
)
