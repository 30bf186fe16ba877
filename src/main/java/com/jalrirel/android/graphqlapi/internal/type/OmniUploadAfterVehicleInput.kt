/*
 * Holds upload input where scanUuid is the only required field, and every other field defaults to
 * Absent, so it is left out rather than sent as null.
 */
package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

data class OmniUploadAfterVehicleInput(
    val clientMutationId: Optional<String?> = Absent,
    val scanUuid: String,
    val results: Optional<List<OmniResponseInput>?> = Absent,
    val prefetchCfc: Optional<Boolean?> = Absent,
    val isOfflineScanUpload: Optional<Boolean?> = Absent,
    val trialActive: Optional<Boolean?> = Absent,
    val ignoreVinMatch: Optional<Boolean?> = Absent,
)
