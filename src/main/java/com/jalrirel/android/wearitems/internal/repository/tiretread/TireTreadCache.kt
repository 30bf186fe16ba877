package com.jalrirel.android.wearitems.internal.repository.tiretread

import com.jalrirel.android.wearitems.models.TireTread

/** The tread measurements seen in this process; null for a VIN with none. */
internal class TireTreadCache {
    private var treads: List<TireTread> = emptyList()

    fun getTireTreads(vin: String): List<TireTread>? =
        treads.havingVin(vin).latestByPosition().ifEmpty { null }

    fun reportTreads(tireTreads: List<TireTread>) {
        treads = treads + tireTreads
    }
}
