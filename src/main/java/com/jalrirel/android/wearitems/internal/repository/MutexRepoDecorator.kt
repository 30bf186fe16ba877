/*
 * Wraps another WearItemsRepo and forwards each call unchanged, but first takes a Mutex chosen by
 * the kind of wear item involved. Calls on the same kind run one at a time, while calls on
 * different kinds can still overlap. The battery lock also covers resting voltage, so those four
 * methods share one queue. Results and exceptions from the wrapped repo pass straight through, and
 * withLock releases the lock either way.
 */
package com.jalrirel.android.wearitems.internal.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.apirequest.RestingVoltageRequest
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.OilReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage
import com.jalrirel.android.wearitems.models.TireTread
import com.jalrirel.android.wearitems.models.WiperReplacement

/**
 * Callers see the same interface as the wrapped repo, so this wrapper can stand in wherever a
 * WearItemsRepo is expected.
 */
internal class MutexRepoDecorator(private val wrapped: WearItemsRepo) : WearItemsRepo {
    /**
     * Guards getBatteryReplacement, updateReplaced, getRestingVoltage and updateRestingVoltage, so
     * a voltage read waits behind a pending battery update.
     */
    private val batteryMutex = Mutex()
    private val oilMutex = Mutex()
    private val tiresMutex = Mutex()
    private val wipersMutex = Mutex()

    override suspend fun createOilReplacement(request: OilReplacementRequest): WearItemsResponse<OilReplacement> =
        oilMutex.withLock {
            wrapped.createOilReplacement(request)
        }

    override suspend fun createTireTread(request: CreateTireTreadWearRequest): WearItemsResponse<TireTread> =
        tiresMutex.withLock {
            wrapped.createTireTread(request)
        }

    override suspend fun createWiperReplacement(request: WiperReplacementRequest): WearItemsResponse<WiperReplacement> =
        wipersMutex.withLock {
            wrapped.createWiperReplacement(request)
        }

    /**
     * Sharing wipersMutex with create and list means getWiperReplacements never runs while a
     * create or delete is still in flight through this wrapper.
     */
    override suspend fun deleteWiperReplacement(id: String, vin: String): WearItemsResponse<WiperReplacement> =
        wipersMutex.withLock {
            wrapped.deleteWiperReplacement(id, vin)
        }

    override suspend fun getBatteryReplacement(vin: String): WearItemsResponse<BatteryReplacement> =
        batteryMutex.withLock {
            wrapped.getBatteryReplacement(vin)
        }

    override suspend fun getOilReplacement(vin: String): WearItemsResponse<OilReplacement> =
        oilMutex.withLock {
            wrapped.getOilReplacement(vin)
        }

    override suspend fun getRestingVoltage(vin: String): WearItemsResponse<RestingVoltage> =
        batteryMutex.withLock {
            wrapped.getRestingVoltage(vin)
        }

    override suspend fun getTireTreads(vin: String): WearItemsResponse<List<TireTread>> =
        tiresMutex.withLock {
            wrapped.getTireTreads(vin)
        }

    override suspend fun getWiperReplacements(vin: String): WearItemsResponse<List<WiperReplacement>> =
        wipersMutex.withLock {
            wrapped.getWiperReplacements(vin)
        }

    override suspend fun updateReplaced(request: BatteryReplacementRequest): WearItemsResponse<BatteryReplacement> =
        batteryMutex.withLock {
            wrapped.updateReplaced(request)
        }

    /**
     * Mutex is not reentrant, so the wrapped call must not reach back into this wrapper for a
     * battery method, or it would suspend forever.
     */
    override suspend fun updateRestingVoltage(request: RestingVoltageRequest): WearItemsResponse<RestingVoltage> =
        batteryMutex.withLock {
            wrapped.updateRestingVoltage(request)
        }
}
