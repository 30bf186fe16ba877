/*
 * Fetches and creates oil replacements through OilApi, awaiting its Rx results inside
 * wearItemsCall, so that network and API exceptions become error responses.
 */
package com.jalrirel.android.wearitems.internal.repository.oil

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.internal.api.OilApi
import com.jalrirel.android.wearitems.internal.repository.wearItemsCall
import com.jalrirel.android.wearitems.models.OilReplacement
import kotlinx.coroutines.rx3.await

internal class OilNetwork(private val api: OilApi, private val logger: Logger) : OilRepo {

    override suspend fun getOilReplacement(vin: String): WearItemsResponse<OilReplacement> =
        logger.wearItemsCall("get latest oil replacement") {
            // The first element of the returned list is taken as the latest replacement; an empty
            // list gives NoData.
            api.getOilReplacements(vin).await().data.firstOrNull()
                ?.let { WearItemsResponse.successful(it) } ?: WearItemsResponse.noData()
        }

    override suspend fun createOilReplacement(request: OilReplacementRequest): WearItemsResponse<OilReplacement> =
        logger.wearItemsCall("create oil replacement") {
            // The created record that the API returns is wrapped as a success; this path has no
            // NoData case.
            WearItemsResponse.successful(api.createOilReplacement(request).await().data)
        }
}
