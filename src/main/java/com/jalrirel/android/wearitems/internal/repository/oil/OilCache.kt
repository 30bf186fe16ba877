package com.jalrirel.android.wearitems.internal.repository.oil

import com.jalrirel.android.wearitems.models.OilReplacement

/** The latest oil replacement by VIN, for the life of the process. */
internal class OilCache {
    private val replacements = mutableMapOf<String, OilReplacement>()

    fun getOilReplacement(vin: String): OilReplacement? = replacements[vin]

    fun reportOilReplacement(oilReplacement: OilReplacement) {
        replacements[oilReplacement.vin] = oilReplacement
    }
}
