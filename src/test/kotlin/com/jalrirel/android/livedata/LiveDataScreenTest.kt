package com.jalrirel.android.livedata

import android.bluetooth.BluetoothAdapter
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.livedata.internal.FavoriteGaugesStore
import com.jalrirel.android.livedata.internal.GaugesConfigStore
import com.jalrirel.android.livedata.internal.ModeOnePid
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/**
 * The live data screen as the scan page opens it for the sensor picked in scan prep (a known sensor,
 * Bluetooth on): the person picks gauges, sees the car's values from the sensor stand-in change,
 * saves them as a favourite dashboard, and finds both kept when the screen opens again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveDataScreenTest {
    private val mac = "00:1D:A5:68:98:8D"

    private val app by lazy { SignedInApp() }

    @After
    fun unplug() = SensorStandIn.unplug(mac)

    private fun AppDriver.screen() = texts().joinToString(" ")

    /** The screen's texts once they read [expected] (the stream runs off the main thread), or as they are. */
    private fun AppDriver.awaitScreen(expected: String): String {
        repeat(30) { if (screen() == expected) return expected; settle() }
        return screen()
    }

    /** The scan page's live data tile, then the known sensor picked in scan prep. */
    private fun open() = AppDriver().launch().tap("Livedata card title").tap("Garage")

    @Test
    fun chosenGaugesShowTheCarsChangingValuesAndAreKeptWithTheirFavouriteDashboard() {
        val vehicle = Vehicle(vin = "1HGCM82633A004352", pids = mapOf(0x0C to byteArrayOf(0x1A, 0xF8.toByte()), 0x05 to byteArrayOf(0x5A)))
        SensorStandIn.plugIn(mac, vehicle)
        app.selectNewVehicle()
        app.di.direct.instance<ApiSensorRepository>().addSensor(LocalSensor("Garage", mac, Instant.now()))
        shadowOf(app.di.direct.instance<BluetoothAdapter>()).setEnabled(true)
        val driver = open()

        assertEquals("122.0 F 1726.0 rpm", driver.awaitScreen("122.0 F 1726.0 rpm"))
        vehicle.pids[0x0C] = byteArrayOf(0x0B, 0xB8.toByte())
        assertEquals("122.0 F 750.0 rpm", driver.awaitScreen("122.0 F 750.0 rpm"))

        // edit (top bar), then the first gauge's options: delete it and view the rest
        driver.tapIcon(3).waitFor("Gauge list")
        driver.tapIcon(1).waitFor("Delete").tap("Delete").tap("View gauges")
        assertEquals("750.0 rpm", driver.awaitScreen("750.0 rpm"))

        // the favourite icon (top bar): name the dashboard
        driver.tapIcon(1).waitFor("Dashboard name").type("", "Commute").tap("Add")
        driver.activity.finish()
        driver.settle()

        val again = open()
        assertEquals("750.0 rpm", again.awaitScreen("750.0 rpm"))
        again.activity.finish()
        again.settle()
        val di = app.di
        val kept = di.direct.instance<GaugesConfigStore>().getCurrentConfig().map { it.pid }
        assertTrue(kept.toString(), kept.first() == ModeOnePid.ENGINE_RPM && ModeOnePid.ENGINE_COOLANT_TEMPERATURE !in kept)
        assertEquals(listOf("Commute"), di.direct.instance<FavoriteGaugesStore>().getFavoriteGaugesSets().map { it.name })
    }
}
