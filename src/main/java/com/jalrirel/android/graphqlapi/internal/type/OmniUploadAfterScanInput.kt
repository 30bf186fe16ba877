package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * nextKey is the only required field. Every other field defaults to Absent.
 */
data class OmniUploadAfterScanInput(
    val clientMutationId: Optional<String?> = Absent,
    val scanUuid: Optional<String?> = Absent,
    val results: Optional<List<OmniResponseInput>?> = Absent,
    val nextKey: NextKey,
    val prefetchCfc: Optional<Boolean?> = Absent,
    val isOfflineScanUpload: Optional<Boolean?> = Absent,
    val trialActive: Optional<Boolean?> = Absent,
    val ignoreVinMatch: Optional<Boolean?> = Absent,
)
