/*
 * Reads and creates tire tread measurements through TireApi, each inside wearItemsCall, which
 * turns network and API exceptions into error responses.
 */
package com.jalrirel.android.wearitems.internal.repository.tiretread

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.internal.api.TireApi
import com.jalrirel.android.wearitems.internal.repository.wearItemsCall
import com.jalrirel.android.wearitems.models.TireTread
import kotlinx.coroutines.rx3.await

internal class NetworkTireTreadRepo(private val api: TireApi, private val logger: Logger) : TireTreadRepo {

    override suspend fun getTireTreads(vin: String): WearItemsResponse<List<TireTread>> =
        logger.wearItemsCall("get tire treads") {
            // The API's list is reduced to the newest measurement for each tire position. For
            // example, two readings for position 1 and one for position 2 give two entries. If
            // nothing is left, NoData is returned instead of an empty success.
            api.getTireTreads(vin).await().data.latestByPosition()
                .let { if (it.isEmpty()) WearItemsResponse.noData() else WearItemsResponse.successful(it) }
        }

    override suspend fun createTireTread(request: CreateTireTreadWearRequest): WearItemsResponse<TireTread> =
        logger.wearItemsCall("create tire tread") {
            // The created measurement is returned as is, without merging it into the existing
            // treads.
            WearItemsResponse.successful(api.createTireTread(request).await().data)
        }
}
