/*
 * Exercises the scan client's sensor choice through the real scan prep screens. The scan client
 * launches scan prep through a contract that this test supplies. That contract drives the activity
 * with the app driver and hands back the activity's result, as a real launcher would. The texts of
 * each page seen are collected in screens for later checks. One test picks a sensor already saved
 * on the device and talks to the car through it. The other goes from having no sensor to
 * installing, finding and naming one.
 */
package com.jalrirel.android.scanprep

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.scanprep.ScanPrepActivity.Companion.ScanNavPath
import com.jalrirel.android.scanprep.SelectSensorForScanResponse
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/**
 * The scan client that the main screen, live data and the report inject: it opens scan prep for
 * the person to pick a sensor (the sensor stand-in, found over Bluetooth), then connects to it.
 * Scan prep keeps a newly named sensor on the device.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanPrepTest {
    private val mac = "00:1D:A5:68:98:8E"
    /**
     * Built on first use, so each test creates its own signed-in app when it first needs one.
     */
    private val app by lazy { SignedInApp() }
    /**
     * Filled in the order pages are reached: the first entry always comes from the page scan prep
     * opens on, later ones from the test's steps.
     */
    private val screens = mutableListOf<String>()

    @After
    fun unplug() = SensorStandIn.unplug(mac)

    /** Asks the scan client for a sensor; the person goes through scan prep's pages with [steps]. */
    private suspend fun pickSensor(steps: AppDriver.() -> Unit): SelectSensorForScanResponse? {
        // Bluetooth must be on, or the sensor search on the scan prep page would not run.
        SensorStandIn.plugIn(mac, Vehicle(vin = "1HGCM82633A004352"))
        shadowOf(app.di.direct.instance<BluetoothAdapter>()).setEnabled(true)
        val person = object : LaunchesActivityResultContracts<Intent, ActivityResult> {
            override suspend fun launch(input: Intent): ActivityResult {
                // Waits for any text containing "sensor", so the page is drawn before its texts
                // are recorded.
                val driver = AppDriver().launch(input).waitFor("sensor")
                val scanPrep = driver.activity
                screens += driver.texts().joinToString(" ")
                driver.steps()
                // The result is read from the scan prep activity launched here, even when the
                // steps move on to other activities such as the sell page.
                return ActivityResult(shadowOf(scanPrep).resultCode, shadowOf(scanPrep).resultIntent)
            }
        }
        // A null response means no sensor was chosen; callers use a double bang, so null fails the
        // test.
        return app.di.direct.instance<VehicleScanClient>()
            .resolveSensorInRange(RuntimeEnvironment.getApplication(), person, ScanNavPath.SelectSensor, app.user.id)
    }

    @Test
    fun picksAKnownSensorInRangeThenScansTheCarThroughIt() = runBlocking {
        // Saved before scan prep opens, so the page lists it among existing sensors nearby.
        app.di.direct.instance<ApiSensorRepository>().addSensor(LocalSensor("Garage", mac, Instant.now()))
        val picked = pickSensor { waitFor("Garage").tap("Garage") }!!
        assertTrue(screens[0], "Nearby sensors" in screens[0] && "Existing sensors nearby" in screens[0])
        assertEquals(mac, picked.sensor.macAddress)
        assertFalse(picked.wasNewSensor)

        // The connection is closed by use. Reset and connect must come before any request, and the
        // VIN read proves the link reaches the plugged-in car.
        app.di.direct.instance<VehicleScanClient>().attemptSensorConnection(picked.sensor)!!.use { sensor ->
            sensor.reset()
            sensor.connect()
            assertEquals("1HGCM82633A004352", (sensor.request(GenericOBDII().readVin()) as VinParser.VinResult.Valid).vin.value)
        }
    }

    @Test
    fun aPersonWithoutSensorsIsToldOneIsRequiredThenInstallsFindsAndNamesANewOne() = runBlocking {
        // Each text check is stored the moment a page is reached, because later steps move past
        // it.
        val picked = pickSensor {
            tap("I already own a sensor").waitFor("install sensor")
            screens += texts().joinToString(" ")
            tap("Continue").waitFor("Tap to setup")
            screens += texts().joinToString(" ")
            // The name typed here becomes the saved sensor's name, checked below.
            tap("Tap to setup").waitFor("Save").type("", "Garage").tap("Save")
            screens += activity.javaClass.simpleName
        }!!
        assertTrue(screens[0], "Sensor required" in screens[0])
        assertTrue(screens[1], "Add sensor activity title install sensor" in screens[1])
        assertTrue(screens[2], "New sensors nearby" in screens[2])
        // a new sensor of a person without premium leads on to the sell page
        assertEquals("SellPageActivity", screens[3])
        assertEquals("Garage" to mac, picked.sensor.name to picked.sensor.macAddress)
        assertTrue(picked.wasNewSensor)
        // The newly named sensor is the only one saved on the device afterwards.
        assertEquals(listOf(picked.sensor), app.di.direct.instance<ApiSensorRepository>().getSensors())
    }
}
