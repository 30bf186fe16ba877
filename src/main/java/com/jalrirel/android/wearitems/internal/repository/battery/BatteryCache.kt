/*
 * Holds, in memory, the last successful battery replacement and resting voltage response for each
 * VIN. Failed and non-successful responses are dropped, so a cached entry is always a success.
 */
package com.jalrirel.android.wearitems.internal.repository.battery

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage

/** The last successful battery answers, by VIN, for the life of the process. */
internal class BatteryCache {
    private val replacements = mutableMapOf<String, WearItemsResponse<BatteryReplacement>>()
    private val restingVoltages = mutableMapOf<String, WearItemsResponse<RestingVoltage>>()

    /**
     * Returns null for a VIN that has not had a success yet.
     */
    fun getCachedReplacementResponse(vin: String) = replacements[vin]
    fun getCachedRestingVoltageResponse(vin: String) = restingVoltages[vin]

    /**
     * A later success for the same VIN replaces the earlier one; a failure leaves the old entry in
     * place.
     */
    fun reportReplacedResponse(vin: String, response: WearItemsResponse<BatteryReplacement>) {
        if (response.isSuccessful) replacements[vin] = response
    }

    fun reportRestingVoltageResponse(vin: String, response: WearItemsResponse<RestingVoltage>) {
        if (response.isSuccessful) restingVoltages[vin] = response
    }
}
