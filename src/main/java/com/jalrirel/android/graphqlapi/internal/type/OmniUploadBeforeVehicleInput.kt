package com.jalrirel.android.graphqlapi.internal.type

import java.math.BigInteger
import x4.AbsentInput
import x4.OptionalInput

/**
 * Only isBackground must be given. forceVehicleId is a BigInteger, so ids beyond Long range still
 * fit.
 */
data class OmniUploadBeforeVehicleInput(
    val clientMutationId: OptionalInput<String?> = AbsentInput,
    val scanUuid: OptionalInput<String?> = AbsentInput,
    val results: OptionalInput<List<OmniResultInput?>?> = AbsentInput,
    val forceVehicleId: OptionalInput<BigInteger?> = AbsentInput,
    val isBackground: Boolean,
    val attemptCount: OptionalInput<Int?> = AbsentInput,
    val prefetchCfc: OptionalInput<Boolean?> = AbsentInput,
    val isOfflineScanUpload: OptionalInput<Boolean?> = AbsentInput,
)
