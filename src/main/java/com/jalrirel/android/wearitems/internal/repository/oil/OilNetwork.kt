package com.jalrirel.android.wearitems.internal.repository.oil

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.internal.api.OilApi
import com.jalrirel.android.wearitems.models.OilReplacement
import kotlinx.coroutines.rx3.await

internal class OilNetwork(private val api: OilApi, private val logger: Logger) : OilRepo {

    override suspend fun getOilReplacement(vin: String): WearItemsResponse<OilReplacement> = try {
        api.getOilReplacements(vin).await().data.firstOrNull()
            ?.let { WearItemsResponse.successful(it) } ?: WearItemsResponse.noData()
    } catch (e: NetworkException) {
        WearItemsResponse.networkError()
    } catch (e: ApiException) {
        logger.e(e, "Unexpected exception thrown during get latest oil replacement")
        WearItemsResponse.unknownError(e)
    }

    override suspend fun createOilReplacement(request: OilReplacementRequest): WearItemsResponse<OilReplacement> = try {
        WearItemsResponse.successful(api.createOilReplacement(request).await().data)
    } catch (e: NetworkException) {
        WearItemsResponse.networkError()
    } catch (e: ApiException) {
        logger.e(e, "Unexpected exception thrown during create oil replacement")
        WearItemsResponse.unknownError(e)
    }
}
