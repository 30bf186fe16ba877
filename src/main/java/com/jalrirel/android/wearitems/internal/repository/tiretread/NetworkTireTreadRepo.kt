package com.jalrirel.android.wearitems.internal.repository.tiretread

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.internal.api.TireApi
import com.jalrirel.android.wearitems.models.TireTread
import kotlinx.coroutines.rx3.await

internal class NetworkTireTreadRepo(private val api: TireApi, private val logger: Logger) : TireTreadRepo {

    override suspend fun getTireTreads(vin: String): WearItemsResponse<List<TireTread>> = try {
        api.getTireTreads(vin).await().data.latestByPosition()
            .let { if (it.isEmpty()) WearItemsResponse.noData() else WearItemsResponse.successful(it) }
    } catch (e: NetworkException) {
        WearItemsResponse.networkError()
    } catch (e: ApiException) {
        logger.e(e, "Unexpected exception thrown during get tire treads")
        WearItemsResponse.unknownError(e)
    }

    override suspend fun createTireTread(request: CreateTireTreadWearRequest): WearItemsResponse<TireTread> = try {
        WearItemsResponse.successful(api.createTireTread(request).await().data)
    } catch (e: NetworkException) {
        WearItemsResponse.networkError()
    } catch (e: ApiException) {
        logger.e(e, "Unexpected exception thrown during create tire tread")
        WearItemsResponse.unknownError(e)
    }
}
