/*
 * Wraps a remote battery API behind BatteryRepo so that callers get a WearItemsResponse instead of
 * an exception. Each method suspends on an Rx call through the kotlinx rx3 await bridge. A success
 * becomes successful, a NetworkException becomes networkError without logging, and an ApiException
 * is logged and becomes unknownError. Any other exception reaches the caller. Both read methods
 * fetch the same battery-health payload and each picks out one field, so each read makes its own
 * request.
 */
package com.jalrirel.android.wearitems.internal.repository.battery

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest
import com.jalrirel.android.wearitems.apirequest.RestingVoltageRequest
import com.jalrirel.android.wearitems.internal.api.BatteryApi
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage
import kotlinx.coroutines.rx3.await

internal class NetworkBatteryRepository(
    private val api: BatteryApi,
    private val logger: Logger,
) : BatteryRepo {
    /**
     * Logs at error level with the given action phrase inserted into the message; only the
     * ApiException branches call it.
     */
    private fun logUnexpectedException(exception: Exception, whatWereWeTryingToDo: String) {
        logger.e(exception, "Unexpected exception thrown during ${whatWereWeTryingToDo}")
    }

    override suspend fun getBatteryReplacement(vin: String): WearItemsResponse<BatteryReplacement> {
        return try {
            val apiResponse = api.getBatteryHealth(vin).await()
            // A null replacement leaves the try through an early return of noData, so a missing
            // field counts as an empty result rather than a failure.
            val transformed = apiResponse.data.replacement
                ?: return WearItemsResponse.noData()
            WearItemsResponse.successful(transformed)
        } catch (e: NetworkException) {
            WearItemsResponse.networkError()
        } catch (e: ApiException) {
            logUnexpectedException(e, "get latest battery replacement")
            WearItemsResponse.unknownError(e)
        }
    }

    override suspend fun getRestingVoltage(vin: String): WearItemsResponse<RestingVoltage> {
        return try {
            val apiResponse = api.getBatteryHealth(vin).await()
            val transformed = apiResponse.data.restingVoltage
                ?: return WearItemsResponse.noData()
            WearItemsResponse.successful(transformed)
        } catch (e: NetworkException) {
            WearItemsResponse.networkError()
        } catch (e: ApiException) {
            logUnexpectedException(e, "get latest resting voltage")
            WearItemsResponse.unknownError(e)
        }
    }

    override suspend fun updateReplaced(request: BatteryReplacementRequest): WearItemsResponse<BatteryReplacement> {
        return try {
            val replacement = api.updateBatteryReplacement(request).await()
            // The response's data is wrapped as is, with no null check, unlike the read methods.
            WearItemsResponse.successful(replacement.data)
        } catch (e: NetworkException) {
            WearItemsResponse.networkError()
        } catch (e: ApiException) {
            logUnexpectedException(e, "update battery replaced")
            WearItemsResponse.unknownError(e)
        }
    }

    override suspend fun updateRestingVoltage(request: RestingVoltageRequest): WearItemsResponse<RestingVoltage> {
        return try {
            // Sends the request and wraps the returned data with the same error mapping as
            // updateReplaced.
            val apiResponse = api.updateBatteryRestingVoltage(request).await()
            WearItemsResponse.successful(apiResponse.data)
        } catch (e: NetworkException) {
            WearItemsResponse.networkError()
        } catch (e: ApiException) {
            logUnexpectedException(e, "update resting voltage")
            WearItemsResponse.unknownError(e)
        }
    }
}
