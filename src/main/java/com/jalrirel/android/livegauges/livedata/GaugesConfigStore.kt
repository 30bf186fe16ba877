package com.jalrirel.android.livegauges.livedata

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.utils.MeasurementUnit

/**
 * Persists, per vehicle (keyed by VIN), which gauges the user sees on the dashboard, how they
 * display data (text or animation) and the physical units of that data. Without a stored
 * configuration it falls back to speed, RPM, engine load and O2 sensor voltage.
 */
class GaugesConfigStore(private val persistenceService: PersistenceService) {

    /**
     * Builds the storage key from the VIN. For example, "V1" becomes "V1_GAUGES_CONFIG_KEY", so
     * each vehicle has its own entry.
     */
    private fun keyFromVin(vin: String): String {
        return vin + STORE_KEY_SUFFIX
    }

    private fun gaugeWithDefaultDisplayAndUnit(pid: ModeOnePid): GaugesConfig.Gauge {
        return toGaugeWithDefaultDisplay(pid, pid.unitReturned)
    }

    private fun toGaugeWithDefaultDisplay(
        pid: ModeOnePid,
        unit: MeasurementUnit
    ): GaugesConfig.Gauge {
        return GaugesConfig.Gauge(pid, GaugesConfig.Gauge.DisplayType.GAUGE, unit)
    }

    /**
     * Speed is pinned to miles per hour instead of the PID's own returned unit, unlike the other
     * three defaults.
     */
    private val default1 = toGaugeWithDefaultDisplay(
        ModeOnePid.VEHICLE_SPEED,
        MeasurementUnit.MilesPerHour
    )
    private val default2 = gaugeWithDefaultDisplayAndUnit(ModeOnePid.ENGINE_RPM)
    private val default3 = gaugeWithDefaultDisplayAndUnit(ModeOnePid.CALCULATED_ENGINE_LOAD)
    private val default4 = gaugeWithDefaultDisplayAndUnit(ModeOnePid.OXYGEN_SENSOR1_VOLTAGE)

    /**
     * Returns a new Four on each call, but all calls share the same immutable Gauge instances.
     */
    private fun getDefaultGaugeConfig(): GaugesConfig.Four {
        return GaugesConfig.Four(default1, default2, default3, default4)
    }

    /**
     * With no stored entry for this VIN, this returns the four-gauge default. That default is not
     * saved until reportGaugesConfig is called.
     */
    fun getCurrentConfig(vin: String): GaugesConfig {
        return persistenceService.getSingle(keyFromVin(vin), GaugesConfig::class.java)
            ?: getDefaultGaugeConfig()
    }

    /**
     * Replaces any config already stored for this VIN.
     */
    fun reportGaugesConfig(vin: String, gaugesConfig: GaugesConfig) {
        persistenceService.setSingle(keyFromVin(vin), gaugesConfig, GaugesConfig::class.java)
    }

    companion object {
        private const val STORE_KEY_SUFFIX = "_GAUGES_CONFIG_KEY"
    }

}
