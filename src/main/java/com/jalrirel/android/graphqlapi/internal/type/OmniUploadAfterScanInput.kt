package com.jalrirel.android.graphqlapi.internal.type

import x4.AbsentInput
import x4.OptionalInput

/**
 * nextKey is the only required field. Every other field defaults to AbsentInput.
 */
data class OmniUploadAfterScanInput(
    val clientMutationId: OptionalInput<String?> = AbsentInput,
    val scanUuid: OptionalInput<String?> = AbsentInput,
    val results: OptionalInput<List<OmniResultInput?>?> = AbsentInput,
    val nextKey: NextKey,
    val prefetchCfc: OptionalInput<Boolean?> = AbsentInput,
    val isOfflineScanUpload: OptionalInput<Boolean?> = AbsentInput,
)
