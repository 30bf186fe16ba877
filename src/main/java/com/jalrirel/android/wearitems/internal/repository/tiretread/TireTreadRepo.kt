/*
 * Declares reading a vehicle's tire tread measurements by VIN and recording a new one, each
 * returned as a WearItemsResponse.
 */
package com.jalrirel.android.wearitems.internal.repository.tiretread

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.CreateTireTreadWearRequest
import com.jalrirel.android.wearitems.models.TireTread

interface TireTreadRepo {
    suspend fun getTireTreads(vin: String): WearItemsResponse<List<TireTread>>
    suspend fun createTireTread(request: CreateTireTreadWearRequest): WearItemsResponse<TireTread>
}
