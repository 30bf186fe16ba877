package com.jalrirel.android.mainactivity.postscan

import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The hub after a scan from the main screen that found no trouble codes: its result, the distance
 * since the codes were last cleared and the cards of what to do next; its bottom button takes the
 * user to the main screen's maintenance page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoDtcHubTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun aScanWithoutCodesShowsTheHubThatLeadsToMaintenance() {
        val vehicle = app.selectNewVehicle()
        // the car's distance since the codes were cleared (pid 0x31): 120 km
        val hub = app.scan(Vehicle(vehicle.vin, pids = mapOf(0x31 to byteArrayOf(0, 120)))).waitFor("No issues detected").waitFor("Codes last reset")
        val texts = hub.texts().joinToString(" | ")
        assertTrue(texts, listOf("Codes last reset 75 miles ago", "Inspect your car", "Issues likely ahead", "Wear items").all { it in texts })

        hub.tap("Go to maintenance").waitFor("Oil replacement")
        assertTrue(hub.activities.toString(), hub.activities.last().endsWith("MainActivity"))
    }
}
