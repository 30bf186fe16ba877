package com.jalrirel.android.scanning

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.scanning.background.burstdata.PidBurstScanConfiguration
import com.jalrirel.android.scanning.background.controllers.scanservice.ScanService
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendState
import java.time.Duration

/**
 * The background scan that the scan service runs: it finds the user's known sensor, identifies the
 * car behind it by its VIN and uploads what it read: the pull event, the new mileage from its gauges,
 * the freeze frames and the burst data.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundScanTest {
    private val mac = "00:1D:A5:68:98:91"
    private val vin = "1HGCV1F33LA000001"

    @After
    fun unplug() = SensorStandIn.unplug(mac)

    private lateinit var app: SignedInApp
    private val state get() = app.backend.state

    /**
     * A signed-in user whose sensor (id 7) the server knows, seen in this car by an earlier scan, and the
     * car's last mileage with its gauges; the sensor is plugged into [car]; after [setUp] the scan service
     * is started and runs until [done].
     */
    private fun scanInBackground(car: Vehicle, setUp: () -> Unit = {}, done: () -> Boolean) {
        app = SignedInApp()
        app.selectNewVehicle(vin)
        state.sensors += BackendState.Sensor(7, app.user.id, mac, "A1B2C3", app.di.direct.instance<Device>().uniqueId, "2026-11-01T08:00:00Z")
        state.pullEvents += BackendState.PullEvent(app.user.id, vin, mapOf("id" to 1, "sensor_id" to 7L, "pull_time" to "2026-12-01T08:00:00Z"))
        state.mileages += BackendState.Mileage(1, 40000, "2026-12-01T08:00:00Z", vin,
            listOf(mapOf("source" to "miles_since_cleared", "address" to "07E8", "value" to 100)))
        SensorStandIn.plugIn(mac, car)
        shadowOf(app.di.direct.instance<BluetoothAdapter>()).setEnabled(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        setUp()
        // the scan service's view model scans and uploads as soon as the service is created
        Robolectric.buildService(ScanService::class.java).create()
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun theScanServiceIdentifiesTheCarAndUploadsItsScan() {
        val car = Vehicle(vin, storedCodes = listOf("P0420"), pids = mapOf(0x0C to byteArrayOf(0x1A, 0x00), 0x31 to byteArrayOf(0x00, 116)),
            freezeFrames = listOf(Vehicle.FreezeFrame("P0420", mapOf(0x0C to byteArrayOf(0x1A, 0x00)))))
        scanInBackground(car, setUp = {
            // the burst scan configuration that an earlier upload fetched: always burst-read the engine speed
            app.di.direct.instance<PersistenceService>().setSingle("scan_config",
                PidBurstScanConfiguration(1.0, listOf(listOf(PidBurstScanConfiguration.Group(1, listOf(0x0C.toByte()), 1)))), PidBurstScanConfiguration::class.java)
        }) { state.burstResults.isNotEmpty() }

        val upload = state.pullEvents.last()
        assertEquals(vin, upload.vin)
        assertEquals(listOf(true, 7L, "P0420"), listOf(upload.event["background"], upload.event["sensor_id"], (upload.event["issues"] as List<Map<String, Any?>>).single()["code"]))
        assertEquals(40010, state.mileages.last().value) // 16 km more since the codes were cleared: 10 miles
        assertEquals(setOf("P0420"), state.freezeFrames.map { it["dtc_code"] }.toSet())
        assertEquals(vin, state.burstResults.single()["vehicle_vin"])
    }

    @Test
    fun theCarsInstructionKitRunsAndTheScanIsUploaded() {
        val car = Vehicle(vin, storedCodes = listOf("P0301"))
        scanInBackground(car, setUp = {
            // the server's kit for this car: read the engine module's stored codes at its own addresses
            state.instructionKits[vin] = listOf(mapOf("id" to 1, "instructions" to listOf(mapOf("id" to 5,
                "obd_protocol" to "CAN_11_500", "request_address" to "07E0", "response_address" to "07E8", "data" to "03"))))
        }) { state.pullEvents.size == 2 }

        assertEquals(listOf(2, 2), listOf(state.pullEvents.size, car.requests.count { it == "03" }))
    }

    @Test
    fun aCarWhoseVinCannotBeReadIsTheOneTheSensorWasLastSeenIn() {
        scanInBackground(Vehicle(vin = "", storedCodes = listOf("P0301"))) { state.pullEvents.size == 2 }

        assertEquals(vin, state.pullEvents.last().vin)
    }
}
