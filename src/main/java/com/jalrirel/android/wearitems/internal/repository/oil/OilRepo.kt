/*
 * Declares the oil operations shared by OilNetwork and CompositeOilRepo: reading the latest oil
 * replacement by VIN and creating one.
 */
package com.jalrirel.android.wearitems.internal.repository.oil

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest
import com.jalrirel.android.wearitems.models.OilReplacement

interface OilRepo {
    suspend fun getOilReplacement(vin: String): WearItemsResponse<OilReplacement>
    suspend fun createOilReplacement(request: OilReplacementRequest): WearItemsResponse<OilReplacement>
}
