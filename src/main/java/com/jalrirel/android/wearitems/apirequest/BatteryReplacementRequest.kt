package com.jalrirel.android.wearitems.apirequest

import Xb.o_2
import Xb.r_2
import com.jalrirel.android.serialization.Wrapped
import java.time.Instant
import java.time.LocalDate

/**
 * All five fields are non-null, so parsing rejects a body that omits any key or sets it null.
 */
@r_2(generateAdapter = true)
@Wrapped("battery_replacement")
data class BatteryReplacementRequest(
    @o_2(name = "user_id") val userId: Int,
    @o_2(name = "vehicle_vin") val vehicleVin: String,
    @o_2(name = "device_unique_id") val deviceUniqueId: String,
    @o_2(name = "reported_at") val reportedAt: Instant,
    @o_2(name = "replaced_at") val replacedAt: LocalDate
)
