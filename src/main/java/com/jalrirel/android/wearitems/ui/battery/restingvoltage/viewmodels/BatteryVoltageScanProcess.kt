/*
 * Reads the battery voltage once through the diagnostic interface and emits that single reading to
 * the collector.
 */
package com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels

import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.sensor.scanning.SensorScanProcess
import kotlinx.coroutines.flow.FlowCollector

object BatteryVoltageScanProcess : SensorScanProcess<Double>(
    true,
    false
) {

    /**
     * A failed read throws before the emit, so nothing reaches the collector.
     */
    @Throws(VehicleCommunicationException::class)
    override suspend fun execute(
        collector: FlowCollector<Double>,
        diagnosticInterface: DiagnosticInterface
    ) {
        val voltage = diagnosticInterface.readBatteryVoltage()
        collector.emit(voltage)
    }
}
