package com.jalrirel.android.wearitems.apirequest

import Xb.o_2
import Xb.r_2
import com.jalrirel.android.serialization.Wrapped
import java.time.Instant

/**
 * vin is sent as "vehicle_vin". All seven fields must be present and non-null when parsed.
 */
@r_2(generateAdapter = true)
@Wrapped("tire_tread_wear")
data class CreateTireTreadWearRequest(
  @o_2(name = "user_id") val userId: Int,
  @o_2(name = "mileage_id") val mileageId: Int,
  @o_2(name = "vehicle_vin") val vin: String,
  @o_2(name = "device_unique_id") val deviceUniqueId: String,
  @o_2(name = "value") val value: Double,
  @o_2(name = "measured_at") val measuredAt: Instant,
  @o_2(name = "tire_position") val tirePosition: Int
)
