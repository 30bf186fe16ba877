package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.buyparts.PartsBuyingFlow
import com.jalrirel.android.serialization.adapters.Wrapped

import ld.g_2
import ld.h_2

/**
 * CreateSessionRequestJsonAdapter requires userId, deviceUniqueId, partsBuyingFlow and vehicleVin.
 * intervalMiles and issueId may be null or absent.
 */
@Wrapped(name = "session")
@h_2(generateAdapter = true)
internal data class CreateSessionRequest(
    @g_2(name = "user_id") val userId: Int,
    @g_2(name = "device_unique_id") val deviceUniqueId: String,
    @g_2(name = "source_flow") val partsBuyingFlow: PartsBuyingFlow,
    @g_2(name = "vehicle_vin") val vehicleVin: String,
    @g_2(name = "interval_miles") val intervalMiles: Int?,
    @g_2(name = "issue_id") val issueId: Int?
)
