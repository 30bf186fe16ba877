/*
 * Saves and loads the user's list of gauges as one list stored under a single key through
 * PersistenceService. getCurrentConfig returns the stored list. If nothing is stored, it builds a
 * fixed default list of six gauges instead. reportGaugesConfig replaces the whole stored list at
 * once.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.livedata.internal.Gauge.DisplayType
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.utils.MeasurementUnit

class GaugesConfigStore(private val persistenceService: PersistenceService) {
    fun getCurrentConfig(): List<Gauge> {
        // Only a null from getList leads to the defaults; a stored empty list is returned as it
        // is. The defaults are not saved here, so they are rebuilt on every call until
        // reportGaugesConfig stores a list.
        return persistenceService.getList(
            GAUGES_LIST_CONFIG_KEY,
            Gauge::class.java
        ) ?: defaultGauges()
    }

    fun reportGaugesConfig(gauges: List<Gauge>) {
        persistenceService.setList(GAUGES_LIST_CONFIG_KEY, gauges, Gauge::class.java)
    }

    private fun defaultGauges(): List<Gauge> {
        // Most default gauges are charts. The exceptions are RPM, which is RADIAL, and timing
        // advance, which is TEXT. Coolant temperature is set to Fahrenheit. Every other gauge uses
        // its PID's unitReturned.
        val defaultDisplayType = DisplayType.CHART
        return listOf(
            Gauge(
                ModeOnePid.ENGINE_COOLANT_TEMPERATURE,
                defaultDisplayType,
                MeasurementUnit.Fahrenheit
            ),
            Gauge(
                ModeOnePid.ENGINE_RPM,
                DisplayType.RADIAL,
                ModeOnePid.ENGINE_RPM.unitReturned
            ),
            Gauge(
                ModeOnePid.CALCULATED_ENGINE_LOAD,
                defaultDisplayType,
                ModeOnePid.CALCULATED_ENGINE_LOAD.unitReturned
            ),
            Gauge(
                ModeOnePid.THROTTLE_POSITION,
                defaultDisplayType,
                ModeOnePid.THROTTLE_POSITION.unitReturned
            ),
            Gauge(
                ModeOnePid.MAF_AIR_FLOW_RATE,
                defaultDisplayType,
                ModeOnePid.MAF_AIR_FLOW_RATE.unitReturned
            ),
            Gauge(
                ModeOnePid.TIMING_ADVANCE,
                DisplayType.TEXT,
                ModeOnePid.TIMING_ADVANCE.unitReturned
            )
        )
    }

    companion object {
        private const val GAUGES_LIST_CONFIG_KEY = "GAUGES_LIST_CONFIG_KEY"
    }
}
