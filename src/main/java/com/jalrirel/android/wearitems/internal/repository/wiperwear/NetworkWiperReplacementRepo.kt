/*
 * Reads, creates and deletes wiper replacements through WiperApi, awaiting each Rx result inside
 * wearItemsCall, which turns network and API exceptions into error responses.
 */
package com.jalrirel.android.wearitems.internal.repository.wiperwear

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wearitems.internal.api.WiperApi
import com.jalrirel.android.wearitems.internal.repository.wearItemsCall
import com.jalrirel.android.wearitems.models.WiperReplacement
import kotlinx.coroutines.rx3.await

internal class NetworkWiperReplacementRepo(private val api: WiperApi, private val logger: Logger) : WiperReplacementRepo {

    override suspend fun getWiperReplacements(vin: String) = logger.wearItemsCall("get wiper replacements") {
        val replacements = api.getWiperReplacements(vin).await().data
        // An empty list becomes NoData; otherwise every returned replacement is passed on, with no
        // reduction by position.
        if (replacements.isEmpty()) WearItemsResponse.noData() else WearItemsResponse.successful(replacements)
    }

    override suspend fun createWiperReplacement(request: WiperReplacementRequest) = logger.wearItemsCall("create wiper replacement") {
        WearItemsResponse.successful(api.createWiperReplacement(request).await().data)
    }

    override suspend fun deleteWiperReplacement(id: String, vin: String) = logger.wearItemsCall("delete wiper replacement") {
        // The replacement record that the API returns for the delete is wrapped as a success.
        WearItemsResponse.successful(api.deleteWiperReplacement(id, vin).await().data)
    }
}
