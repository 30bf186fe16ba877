package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * Only isBackground must be given.
 */
data class OmniUploadBeforeVehicleInput(
    val clientMutationId: Optional<String?> = Absent,
    val scanUuid: Optional<String?> = Absent,
    val results: Optional<List<OmniResponseInput>?> = Absent,
    val forceVehicleId: Optional<Int?> = Absent,
    val isBackground: Boolean,
    val attemptCount: Optional<Int?> = Absent,
    val prefetchCfc: Optional<Boolean?> = Absent,
    val isOfflineScanUpload: Optional<Boolean?> = Absent,
    val trialActive: Optional<Boolean?> = Absent,
    val ignoreVinMatch: Optional<Boolean?> = Absent,
)
