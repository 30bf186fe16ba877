/*
 * Saves successful battery replacement and resting voltage answers into two persisted lists shared
 * by all VINs, appending each new record, and reads back the newest record for a VIN. Reads filter
 * the whole list by vehicleVin and take the record with the largest timestamp.
 */
package com.jalrirel.android.wearitems.internal.repository.battery

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage

/** Keeps the successful battery answers on the device, for when the network fails. */
internal class BatteryStorage(private val persistenceService: PersistenceService) {

    /**
     * Returns null when nothing is stored or no record matches; with records reported at t1 and t3
     * for the VIN, the t3 one is returned.
     */
    fun getStoredBatteryReplacement(vin: String): BatteryReplacement? =
        persistenceService.getList(REPLACEMENT_KEY, BatteryReplacement::class.java).orEmpty()
            .filter { it.vehicleVin == vin }.maxByOrNull { it.reportedAt }

    fun getStoredRestingVoltage(vin: String): RestingVoltage? =
        persistenceService.getList(VOLTAGE_KEY, RestingVoltage::class.java).orEmpty()
            .filter { it.vehicleVin == vin }.maxByOrNull { it.measuredAt }

    /**
     * Reads the whole list, appends and writes it back, so records are never replaced or removed
     * here and the list grows with each success; a non-successful response returns before anything
     * is read.
     */
    fun reportReplacedResponse(response: WearItemsResponse<BatteryReplacement>) {
        val replacement = response.valueIfSuccessful ?: return
        val stored = persistenceService.getList(REPLACEMENT_KEY, BatteryReplacement::class.java).orEmpty()
        persistenceService.setList(REPLACEMENT_KEY, stored + replacement, BatteryReplacement::class.java)
    }

    fun reportRestingVoltageResponse(response: WearItemsResponse<RestingVoltage>) {
        val voltage = response.valueIfSuccessful ?: return
        val stored = persistenceService.getList(VOLTAGE_KEY, RestingVoltage::class.java).orEmpty()
        persistenceService.setList(VOLTAGE_KEY, stored + voltage, RestingVoltage::class.java)
    }

    /**
     * These keys name the persisted lists; changing them leaves earlier data unread.
     */
    companion object {
        private const val REPLACEMENT_KEY = "BatteryReplacementStorageKey"
        private const val VOLTAGE_KEY = "RestingVoltageStorageKey"
    }
}
