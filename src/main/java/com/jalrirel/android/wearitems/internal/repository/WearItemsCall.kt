package com.jalrirel.android.wearitems.internal.repository

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.wearitems.WearItemsResponse

/**
 * Runs one wear-items request: a failed connection gives a network error, a refused request an
 * unknown error, logged with [what] was being done.
 */
internal suspend fun <T> Logger.wearItemsCall(what: String, request: suspend () -> WearItemsResponse<T>): WearItemsResponse<T> =
    try {
        request()
    } catch (e: NetworkException) {
        WearItemsResponse.networkError()
    } catch (e: ApiException) {
        e(e, "Unexpected exception thrown during $what")
        WearItemsResponse.unknownError(e)
    }
