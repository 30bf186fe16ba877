package com.jalrirel.android.graphqlapi.internal.type

import x4.AbsentInput
import x4.OptionalInput

/**
 * Unlike the before-vehicle and after-scan inputs, scanUuid is required here.
 */
data class OmniUploadAfterVehicleInput(
    val clientMutationId: OptionalInput<String?> = AbsentInput,
    val scanUuid: String,
    val results: OptionalInput<List<OmniResultInput?>?> = AbsentInput,
    val prefetchCfc: OptionalInput<Boolean?> = AbsentInput,
    val isOfflineScanUpload: OptionalInput<Boolean?> = AbsentInput,
)
