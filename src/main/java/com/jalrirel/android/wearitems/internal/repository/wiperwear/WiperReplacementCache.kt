package com.jalrirel.android.wearitems.internal.repository.wiperwear

import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.models.WiperReplacement

/** The wipers of each VIN as last fetched, kept up with this process's own changes. */
internal class WiperReplacementCache {
    private val replacements = mutableMapOf<String, List<WiperReplacement>>()

    fun getWiperReplacements(vin: String): List<WiperReplacement>? = replacements[vin]

    fun reportGetResponse(vin: String, response: WearItemsResponse<List<WiperReplacement>>) {
        when (response) {
            is WearItemsResponse.Successful -> replacements[vin] = response.payload
            WearItemsResponse.NoData -> replacements[vin] = emptyList()
            is WearItemsResponse.RepoError -> Unit
        }
    }

    fun reportCreateResponse(vin: String, response: WearItemsResponse<WiperReplacement>) {
        val created = response.valueIfSuccessful ?: return
        replacements[vin] = replacements[vin]?.plusUnique(created) ?: return
    }

    /** The next read goes to the network. */
    fun reportDeleteResponse(vin: String) {
        replacements.remove(vin)
    }
}
