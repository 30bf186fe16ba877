/*
 * Holds the user's chosen mileage unit in memory and in persistent storage. When no unit has been
 * chosen it falls back to a default based on the device country. It also acts as the unit provider
 * for the mileage formatter.
 */
package com.jalrirel.android.settings.data.stores

import com.jalrirel.android.framework.LateVariable
import com.jalrirel.android.models.Optional
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.store.Store
import com.jalrirel.android.utils.DefaultMileageFormatter
import com.jalrirel.android.utils.MileageFormatter

import java.util.Locale

interface MileageUnitStore : Store<Optional<MileageFormatter.Unit>>, DefaultMileageFormatter.MileageUnitProvider {

    /**
     * The formatter always gets a concrete unit, because an empty store falls back to the locale
     * default.
     */
    override fun getMileageUnit() = getCurrentValueOrDefault()
    fun getCurrentValueOrDefault(): MileageFormatter.Unit

    class Impl constructor(private val persistenceService: PersistenceService): MileageUnitStore {

        companion object {
            private const val MILEAGE_UNIT_KEY = "mileage_unit_system"
        }

        private val variable = LateVariable<Optional<MileageFormatter.Unit>>()

        init {
            // The stored unit is read once, at construction. After that getCurrentValue serves it
            // from memory.
            variable.value = Optional.of(persistenceService.getSingle("mileage_unit_system", MileageFormatter.Unit::class.java))
        }

        private fun defaultMileageUnit(locale: Locale) =
            when (locale.country) {
                // A country of "US", "GB" (the UK locale's code) or "MY" gives miles; "DE" or any
                // other code gives kilometers.
                Locale.US.country, Locale.UK.country, "MY" -> MileageFormatter.Unit.MILES
                else -> MileageFormatter.Unit.KILOMETERS
            }

        /**
         * The default is worked out again from the current locale on every call and is never
         * saved.
         */
        override fun getCurrentValueOrDefault(): MileageFormatter.Unit = currentValue.optionalValue ?: defaultMileageUnit(Locale.getDefault())

        override fun getCurrentValue(): Optional<MileageFormatter.Unit> = variable.value

        override fun setValue(value: Optional<MileageFormatter.Unit>) {
            // The value is written to storage before memory is updated. An empty Optional passes
            // null to storage.
            persistenceService.setOptionalSingle(MILEAGE_UNIT_KEY, value.optionalValue, MileageFormatter.Unit::class.java)
            variable.value = value
        }
    }
}
