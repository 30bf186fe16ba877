package com.jalrirel.android.utils

import com.jalrirel.android.persistence.PersistenceService

import java.util.Locale

interface MileageUnitStore {
    var mileageUnit: MileageFormatter.Unit

    class Impl(private val persistence: PersistenceService) : MileageUnitStore {
        /**
         * A stored choice always wins. Otherwise the locale decides on each read and nothing is
         * saved, so it follows locale changes until set is called.
         */
        override var mileageUnit: MileageFormatter.Unit
            get() = persistence.getSingle("mileage_unit_system", MileageFormatter.Unit::class.java)
                ?: Locale.getDefault().defaultMileageUnit()
            set(value) {
                persistence.setSingle("mileage_unit_system", value, MileageFormatter.Unit::class.java)
            }

        private fun Locale.defaultMileageUnit(): MileageFormatter.Unit =
            when (country) {
                "US", "MY", "GB" -> MileageFormatter.Unit.MILES
                else -> MileageFormatter.Unit.KILOMETERS
            }

        companion object {
            /**
             * This is an extension in a companion, so callers must import it.
             */
            fun MileageUnitStore.shouldUseKm() = mileageUnit == MileageFormatter.Unit.KILOMETERS
        }
    }
}
