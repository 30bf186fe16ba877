package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.review.ReviewState
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Scans from the main screen with a sensor that the app knows: the sensor-scan dialog, and what the
 * end of a scan brings up (the vehicle-creation error, the rating dialog, the offline-scan page).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScansTest {
    private val mac = "00:1D:A5:68:98:90"
    private lateinit var app: SignedInApp

    @After
    fun unplug() = SensorStandIn.unplug(mac)

    /** A signed-in user with a selected vehicle scans from the main screen with the sensor, known from an earlier scan, in the given car. */
    private fun scan(car: Vehicle, email: String = "driver@mail.example", before: () -> Unit = {}): AppDriver {
        app = SignedInApp(email)
        app.selectNewVehicle()
        before()
        return app.scan(car, mac)
    }

    @Test
    fun theSensorScanDialogFindsTheSensorAndTheServerRefusesTheCarsVin() {
        // a fleet account scans through the REST pull; the VIN's check digit is wrong (5 is right)
        val driver = scan(Vehicle("1HGCV1F33LA000002"), "driver@fleet-one.example").waitFor("Invalid VIN")
        assertTrue(driver.texts().toString(), "Invalid VIN (1HGCV1F33LA000002)" in driver.texts())
        assertTrue(driver.tap("OK").texts().none { "Invalid VIN" in it })
        assertEquals(1, app.backend.state.vehicles.size)
    }

    @Test
    fun aScanAfterTwoEarlierOnesAsksForARating() {
        // the review store's count, kept from earlier sessions: two good scans
        scan(Vehicle("1HGCV1F33LA000001")) {
            app.di.direct.instance<PersistenceService>().setSingle("review_state", ReviewState.Waiting(2), ReviewState::class.java)
        }.waitFor("No issues detected").back().waitFor("How is your experience with the app?")
    }

    /** After a scan online, scans [car] while the server is unreachable and retries once it is back, when the server asks for input. */
    private fun offlineScanNeedingInput(car: Vehicle): AppDriver {
        val driver = scan(Vehicle("1HGCV1F33LA000001")).waitFor("No issues detected").back() // the server's commands are now kept
        SensorStandIn.plugIn(mac, car)
        app.backend.state.unreachable = true
        driver.tapIcon(0).waitFor("1 offline scan waiting to upload") // the tap-to-scan card shows no text after a scan
        app.backend.state.unreachable = false
        return driver.tap("1 offline scan waiting to upload").tap("Retry upload").waitFor("1 offline scan needs your input")
    }

    @Test
    fun aScanWithoutTheServerWaitsOfflineThenAsksForTheVehicleOnTheOfflineScanPage() {
        val driver = offlineScanNeedingInput(Vehicle("SAL0000070A000001")) // a make the server's catalogue lacks
        driver.tap("1 offline scan needs your input")
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("Vehicle info needed") })
    }

    @Test
    fun theVehiclePickedOnTheOfflineScanPageIsUploadedWithTheScanOnDone() {
        val driver = offlineScanNeedingInput(Vehicle("")) // the sensor reads no VIN
        driver.tap("1 offline scan needs your input").tap("VIN needed").waitFor("1HGCV1F33LA000001").tap("1HGCV1F33LA000001")
        driver.tap("Done")
        val end = System.currentTimeMillis() + 20_000
        while (app.backend.state.omniScans.size < 2 && System.currentTimeMillis() < end) driver.settle()
        assertEquals(listOf(app.backend.state.vehicles.single().id), app.backend.state.omniScans.drop(1).map { it.vehicleId })
    }

    @Test
    fun anOfflineScanThatNeedsInputStaysStoredWhenTheScansUpload() {
        val driver = offlineScanNeedingInput(Vehicle("")) // the sensor reads no VIN
        // as the app does when the phone is online again
        runBlocking { app.di.direct.instance<OmniOfflineScanManager>().uploadAll("On internet").join() }
        assertTrue(driver.settle().texts().toString(), "1 offline scan needs your input" in driver.texts())
    }
}
