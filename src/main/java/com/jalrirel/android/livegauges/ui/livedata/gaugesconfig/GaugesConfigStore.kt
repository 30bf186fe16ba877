/*
 * Keeps one gauge layout per VIN in PersistenceService under a key built from the VIN, and returns
 * a four-gauge default when nothing is stored for that VIN. Reads and writes both pass the sealed
 * GaugesConfig class as the type, so every layout subclass goes through the same key and type
 * token.
 */
package com.jalrirel.android.livegauges.ui.livedata.gaugesconfig

import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfig.Gauge
import com.jalrirel.android.livegauges.ui.livedata.scanning.ModeOnePid
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.utils.MeasurementUnit

class GaugesConfigStore(private val persistenceService: PersistenceService) {

  companion object

  private fun gaugeWithDefaultDisplayAndUnit(pid: ModeOnePid) =
    Gauge(pid, Gauge.DisplayType.GAUGE, pid.unitReturned)

  /**
   * Speed is shown in miles per hour rather than in the unit its PID returns, while the other
   * three defaults take their PID's own unit.
   */
  private val default1 =
    pid(ModeOnePid.VEHICLE_SPEED, MeasurementUnit.MilesPerHour)
  private val default2 =
    gaugeWithDefaultDisplayAndUnit(ModeOnePid.ENGINE_RPM)

  private val default3 =
    gaugeWithDefaultDisplayAndUnit(ModeOnePid.CALCULATED_ENGINE_LOAD)

  private val default4 =
    gaugeWithDefaultDisplayAndUnit(ModeOnePid.OXYGEN_SENSOR1_VOLTAGE)

  /**
   * A getter builds a new Four on each access, but the four default Gauge values inside it are
   * shared.
   */
  private val defaultGaugeConfig
    get() = GaugesConfig.Four(
      default1, default2, default3, default4
    )

  /**
   * For VIN "ABC" the key is "ABC_GAUGES_CONFIG_KEY".
   */
  private fun keyFromVin(vin: String) = "${vin}_GAUGES_CONFIG_KEY"

  private fun pid(pid: ModeOnePid, measurement: MeasurementUnit) =
    Gauge(pid, Gauge.DisplayType.GAUGE, measurement)

  fun getCurrentConfig(vin: String): GaugesConfig {
    val configType = GaugesConfig::class.java
    val key = keyFromVin(vin)
    val existingConfig = persistenceService.getSingle(key, configType)
    // The default is never written back, so each read returns it until reportGaugesConfig stores a
    // layout for that VIN.
    return existingConfig ?: defaultGaugeConfig
  }

  fun reportGaugesConfig(vin: String, gaugesConfig: GaugesConfig) {
    val type = GaugesConfig::class.java
    val key = keyFromVin(vin)
    persistenceService.setSingle(key, gaugesConfig, type)
  }
}
