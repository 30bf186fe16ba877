package com.jalrirel.android.graphqlapi.internal.type

import java.math.BigInteger
import com.apollographql.apollo.api.Optional.Absent
import com.apollographql.apollo.api.Optional

/**
 * Only isBackground must be given. forceVehicleId is a BigInteger, so ids beyond Long range still
 * fit.
 */
data class OmniUploadBeforeVehicleInput(
    val clientMutationId: Optional<String?> = Absent,
    val scanUuid: Optional<String?> = Absent,
    val results: Optional<List<OmniResultInput?>?> = Absent,
    val forceVehicleId: Optional<BigInteger?> = Absent,
    val isBackground: Boolean,
    val attemptCount: Optional<Int?> = Absent,
    val prefetchCfc: Optional<Boolean?> = Absent,
    val isOfflineScanUpload: Optional<Boolean?> = Absent,
)
