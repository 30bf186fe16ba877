/*
 * Declares the wiper replacement operations: listing a vehicle's replacements, creating one, and
 * deleting one by id and VIN.
 */
package com.jalrirel.android.wearitems.internal.repository.wiperwear

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.apirequest.WiperReplacementRequest
import com.jalrirel.android.wearitems.models.WiperReplacement

interface WiperReplacementRepo {
    suspend fun getWiperReplacements(vin: String): WearItemsResponse<List<WiperReplacement>>
    suspend fun createWiperReplacement(request: WiperReplacementRequest): WearItemsResponse<WiperReplacement>
    /**
     * A delete answers with a single WiperReplacement response, not a list.
     */
    suspend fun deleteWiperReplacement(id: String, vin: String): WearItemsResponse<WiperReplacement>
}
