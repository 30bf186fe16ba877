/*
 * Declares the battery operations: reading a vehicle's battery replacement and resting voltage by
 * VIN, and sending new ones, each answered as a WearItemsResponse.
 */
package com.jalrirel.android.wearitems.internal.repository.battery

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest
import com.jalrirel.android.wearitems.apirequest.RestingVoltageRequest
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage

/**
 * Bound in BatteryRepositoryModule to a CompositeBatteryRepository.
 */
interface BatteryRepo {
    suspend fun getBatteryReplacement(vin: String): WearItemsResponse<BatteryReplacement>
    suspend fun getRestingVoltage(vin: String): WearItemsResponse<RestingVoltage>
    suspend fun updateReplaced(request: BatteryReplacementRequest): WearItemsResponse<BatteryReplacement>
    suspend fun updateRestingVoltage(request: RestingVoltageRequest): WearItemsResponse<RestingVoltage>
}
