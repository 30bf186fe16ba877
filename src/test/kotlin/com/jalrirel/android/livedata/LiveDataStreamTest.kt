package com.jalrirel.android.livedata

import android.bluetooth.BluetoothManager
import android.content.Context
import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.GaugesConfigStore
import com.jalrirel.android.livedata.internal.LiveDataScanProcess
import com.jalrirel.android.livedata.internal.LiveDataScanProcess.StreamResult.WithData.StreamedResponse
import com.jalrirel.android.livedata.internal.ModeOnePid
import com.jalrirel.android.logger.NoOpLogger
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.connectAndGetDiagnosticInterface
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.utils.MeasurementUnit
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Live data streams the configured gauges' Mode 01 values from the sensor stand-in through the
 * app's own ELM interface and parsers; a value that changes in the car changes on the gauge.
 */
@RunWith(RobolectricTestRunner::class)
class LiveDataStreamTest {
    private val mac = "00:1D:A5:68:98:8B"

    @Test
    fun streamsChosenPidValuesAndFollowsTheirChanges() = runBlocking {
        val vehicle = Vehicle(vin = "1HGCM82633A004352", pids = mapOf(0x0C to byteArrayOf(0x1A, 0xF8.toByte()), 0x05 to byteArrayOf(0x5A)))
        SensorStandIn.plugIn(mac, vehicle)
        val app = RuntimeEnvironment.getApplication()
        val store = GaugesConfigStore((app as DIAware).di.direct.instance<PersistenceService>())
        val rpm = Gauge(ModeOnePid.ENGINE_RPM, Gauge.DisplayType.RADIAL, MeasurementUnit.RotationsPerMinute)
        val coolant = Gauge(ModeOnePid.ENGINE_COOLANT_TEMPERATURE, Gauge.DisplayType.CHART, MeasurementUnit.Celsius)
        store.reportGaugesConfig(listOf(rpm, coolant))
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val flow = LiveDataScanProcess(store, NoOpLogger())
            .getFlow(adapter.getRemoteDevice(mac).connectAndGetDiagnosticInterface(NoOpLogger()))
            .filterIsInstance<LiveDataScanProcess.StreamResult.WithData>()

        var rounds = 0
        withTimeout(20_000) {
            flow.first { round ->
                val values = round.streamedResponses.map { (it as StreamedResponse.Successful).data }
                if (rounds++ == 0) {
                    assertEquals(listOf(ModeOnePid.ENGINE_COOLANT_TEMPERATURE, ModeOnePid.ENGINE_RPM), round.supportedPids)
                    assertEquals(listOf(1726.0, 50.0), values)
                    vehicle.pids[0x0C] = byteArrayOf(0x0B, 0xB8.toByte())
                }
                values.first() == 750.0
            }
        }
        Unit
    }
}
