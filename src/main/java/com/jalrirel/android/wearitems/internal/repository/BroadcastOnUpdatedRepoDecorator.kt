/*
 * Wraps another WearItemsRepo and forwards every call to it, adding one side effect to the writes.
 * Each get method returns the wrapped result untouched and posts nothing. Each create, update and
 * delete method first suspends until the wrapped call returns, then posts WearItemsUpdatedMessage
 * on the message bus only when the response reports success, and finally returns that same
 * response. A failed response, or an exception thrown by the wrapped repo, leaves the bus silent.
 */
package com.jalrirel.android.wearitems.internal.repository

import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.wearitems.WearItemsRepo
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.WearItemsUpdatedMessage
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
 * A [WearItemsRepo] which broadcasts a message on the message bus every time an update occurs.
 */
internal class BroadcastOnUpdatedRepoDecorator(
    private val wrapped: WearItemsRepo,
    private val messageBus: MessageBus
) : WearItemsRepo {

    /**
     * Reads change nothing, so they pass straight through with no broadcast.
     */
    override suspend fun getOilReplacement(vin: String): WearItemsResponse<OilReplacement> {
        return wrapped.getOilReplacement(vin)
    }

    override suspend fun createOilReplacement(request: OilReplacementRequest): WearItemsResponse<OilReplacement> {
        val response = wrapped.createOilReplacement(request)
        // Posting is gated on success so subscribers are not told about a change that did not
        // happen, and the check runs only after the wrapped call has returned.
        if (response.isSuccessful) {
            // The same message is posted for every kind of write, so a subscriber cannot tell from
            // it which item or vehicle changed.
            messageBus.post(WearItemsUpdatedMessage)
        }
        // The caller gets the wrapped response as is, whether or not a message was posted.
        return response
    }

    override suspend fun getTireTreads(vin: String): WearItemsResponse<List<TireTread>> {
        return wrapped.getTireTreads(vin)
    }

    /**
     * Follows the same pattern as createOilReplacement: delegate, post on success, return the
     * response.
     */
    override suspend fun createTireTread(request: CreateTireTreadWearRequest): WearItemsResponse<TireTread> {
        val response = wrapped.createTireTread(request)
        if (response.isSuccessful) {
            messageBus.post(WearItemsUpdatedMessage)
        }
        return response
    }

    override suspend fun getBatteryReplacement(vin: String): WearItemsResponse<BatteryReplacement> {
        return wrapped.getBatteryReplacement(vin)
    }

    /**
     * Battery and resting-voltage updates broadcast in the same way as creates.
     */
    override suspend fun updateReplaced(request: BatteryReplacementRequest): WearItemsResponse<BatteryReplacement> {
        val response = wrapped.updateReplaced(request)
        if (response.isSuccessful) {
            messageBus.post(WearItemsUpdatedMessage)
        }
        return response
    }

    override suspend fun getRestingVoltage(vin: String): WearItemsResponse<RestingVoltage> {
        return wrapped.getRestingVoltage(vin)
    }

    override suspend fun updateRestingVoltage(request: RestingVoltageRequest): WearItemsResponse<RestingVoltage> {
        val response = wrapped.updateRestingVoltage(request)
        if (response.isSuccessful) {
            messageBus.post(WearItemsUpdatedMessage)
        }
        return response
    }

    override suspend fun getWiperReplacements(vin: String): WearItemsResponse<List<WiperReplacement>> {
        return wrapped.getWiperReplacements(vin)
    }

    /**
     * If the wrapped call throws, the exception propagates before the post is reached, so nothing
     * is broadcast.
     */
    override suspend fun createWiperReplacement(request: WiperReplacementRequest): WearItemsResponse<WiperReplacement> {
        val response = wrapped.createWiperReplacement(request)
        if (response.isSuccessful) {
            messageBus.post(WearItemsUpdatedMessage)
        }
        return response
    }

    override suspend fun deleteWiperReplacement(id: String, vin: String): WearItemsResponse<WiperReplacement> {
        val response = wrapped.deleteWiperReplacement(id, vin)
        // A successful delete counts as an update too.
        if (response.isSuccessful) {
            // An unsuccessful delete skips this and returns its response with no message.
            messageBus.post(WearItemsUpdatedMessage)
        }
        return response
    }

}
