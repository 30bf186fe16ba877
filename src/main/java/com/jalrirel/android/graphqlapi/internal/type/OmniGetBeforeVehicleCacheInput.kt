package com.jalrirel.android.graphqlapi.internal.type

import x4.AbsentInput
import x4.OptionalInput

/**
 * The AbsentInput default means the field is not given at all, as opposed to a present null.
 */
data class OmniGetBeforeVehicleCacheInput(
    val clientMutationId: OptionalInput<String?> = AbsentInput,
)
