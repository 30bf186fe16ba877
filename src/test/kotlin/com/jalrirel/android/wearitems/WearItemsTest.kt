/*
 * Exercises the Maintenance tab's wear-item pages, driving the screens through AppDriver and, for
 * the retry, wiper and battery cases, calling view models taken from the DI container. Results are
 * checked against app.backend.state or the screen's texts. Each test first selects a new vehicle
 * and posts an odometer reading for it through MileageRepository. Asynchronous results are awaited
 * by polling: the main looper is idled and a reader is re-run until it yields non-null. Failure
 * cases set state.unreachable so that every request's connection drops.
 */
package com.jalrirel.android.wearitems

import android.os.Looper
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.batterypage.internal.restingvoltagetest.RestingVoltageViewModel
import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wiperspage.internal.WipersViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Instant
import java.time.LocalDate

/** The wear-item pages (tires, oil, wipers, battery) as the Maintenance tab opens them, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WearItemsTest {
    private val app = SignedInApp()

    @After
    fun tearDown() {
        app.backend.shutdown()
        // SensorStandIn is called as an object, so a car plugged in by the battery test would
        // outlast this test instance unless it is unplugged here.
        SensorStandIn.unplugAll()
    }

    /** The selected vehicle, with an odometer reading taken now. */
    private fun vehicleAt(miles: Int): Vehicle = app.selectNewVehicle().also {
        runBlocking {
            // The reading is stamped now, carries the signed-in user's id and is marked
            // USER_SUBMITTED, and runBlocking returns only after the create call completes.
            app.di.direct.instance<MileageRepository>()
                .createMileage(CreateMileageRequest(miles, it.vin, Mileage.Source.USER_SUBMITTED, null, app.user.id, Instant.now()))
        }
    }

    /** The main screen's Maintenance tab, then the page's row. */
    private fun page(row: String) = AppDriver().launch().tap("Maintenance").tap(row)

    /**
     * Tries up to 200 times, 20 ms apart, idling the main looper before each read so that posted
     * updates are applied. It returns the first non-null value and throws otherwise, so a reader
     * that casts with as? waits for one particular state or event class.
     */
    private fun <T> waitFor(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("never came")
    }

    @Test
    fun aPennyTestRecordsTheTreadOfTheTireAndShowsItsHealth() {
        vehicleAt(42000)
        val driver = page("Tires").tap("Tap to setup").tap("Manual entry").type("Tread depth", "5").tap("Save")

        // 5 mm is 0.197 in: 53% of the way from the legal minimum (2/32 in) to a new tire (10/32 in)
        val tread = app.backend.state.wearItems.getValue("tire_tread_wears").single()
        assertEquals(0, tread["tire_position"])
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("53% Measured") })
    }

    @Test
    fun anOilChangeLoggedOnTheOilScreenShowsWhenTheNextIsDue() {
        vehicleAt(30000)
        val driver = page("Oil replacement").tap("Setup").type("", "29000").tap("Submit").waitFor("Your next oil change is due at")

        // changed at 29,000 mi, due 5,000 mi later: 4,000 mi to go from the 30,000 mi reading
        assertEquals(34000, app.backend.state.wearItems.getValue("oil_replacements").single()["next_replacement_expected_miles"])
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("34,000") })
    }

    @Test
    fun aRetriedOilChangeThatFailsAgainAndIsCancelledLeavesTheCardOnItsError() {
        val keys = vehicleAt(30000).let { VehicleKeys(it.id, it.vin) }
        page("Oil replacement").waitFor("Setup")
        val oil = app.di.direct.instance<OilViewModel>()
        app.backend.state.unreachable = true

        // With the server unreachable, the post is expected to fail twice over: as an
        // OilReplacementPostFailed event carrying the request that retryPost resends, and as an
        // ErrorLoadingOilReplacement state.
        oil.oilUpdated(keys, 29000)
        val failed = waitFor { oil.event.value as? OilViewModel.Event.OilReplacementPostFailed }
        waitFor { oil.state.value as? OilViewModel.State.ErrorLoadingOilReplacement }
        oil.retryPost(keys, failed.request)
        waitFor { oil.event.value }
        oil.userCancelledRetryDialog()
        // After the retry dialog is cancelled, the card is expected to stay in its error state.
        waitFor { oil.state.value as? OilViewModel.State.ErrorLoadingOilReplacement }
    }

    @Test
    fun aRetriedWiperReplacementThatFailsAgainAndIsCancelledLeavesThePageAsItWas() {
        val vehicle = vehicleAt(42000)
        page("Wipers")
        val wipers = app.di.direct.instance<WipersViewModel>()
        waitFor { wipers.stateLD.value as? WipersViewModel.State.ShowingNoWipers }
        app.backend.state.unreachable = true

        wipers.updateWiper(WiperReplacement.Position.REAR, vehicle.vin, LocalDate.now(), true, app.user.id)
        val failed = waitFor { wipers.eventLD.value as? WipersViewModel.Event.WiperReplacementPostFailed }
        waitFor { wipers.stateLD.value as? WipersViewModel.State.ShowingNoWipers }
        wipers.retryPost(failed.request)
        waitFor { wipers.eventLD.value }
        wipers.userCancelledRetryDialog()
        waitFor { wipers.stateLD.value as? WipersViewModel.State.ShowingNoWipers }
    }

    @Test
    fun aWiperReplacementIsShownWithItsHealthAndCanBeDeleted() {
        val vehicle = vehicleAt(42000)
        page("Wipers")
        // the page's model: one per container
        val wipers = app.di.direct.instance<WipersViewModel>()
        waitFor { wipers.stateLD.value as? WipersViewModel.State.ShowingNoWipers }

        // A replacement dated one month ago is expected to show GREEN, with the next one due six
        // months after that date, which is five months from today.
        wipers.updateWiper(WiperReplacement.Position.REAR, vehicle.vin, LocalDate.now().minusMonths(1), true, app.user.id)
        val shown = waitFor { wipers.stateLD.value as? WipersViewModel.State.ShowingWiperWears }.replacements.single()
        assertEquals(HealthColor.GREEN to LocalDate.now().minusMonths(1).plusMonths(6), shown.healthColor to shown.nextReplacementExpectedAt)

        wipers.deleteWiper(WiperReplacement.Position.REAR, vehicle.vin)
        waitFor { wipers.stateLD.value as? WipersViewModel.State.ShowingNoWipers }
        // The delete must also remove the record from the backend. getValue throws if no wiper
        // replacement was ever stored under that kind.
        assertTrue(app.backend.state.wearItems.getValue("wiper_replacements").isEmpty())
    }

    @Test
    fun aRestingVoltageTestReadsTheBatteryThroughTheSensorAndRatesIt() {
        val vehicle = vehicleAt(42000)
        val mac = "00:1D:A5:68:98:8A"
        SensorStandIn.plugIn(mac, com.jalrirel.android.stubs.sensor.Vehicle(vin = vehicle.vin, batteryVoltage = 12.3))
        // The view model is resolved with the Battery page's activity as Kodein context, unlike
        // the oil and wiper models, which come from the container directly.
        val test = app.di.on(page("Battery").activity).direct.instance<RestingVoltageViewModel>()

        test.beginScan(LocalSensor("OBDII", mac, Instant.now()), vehicle.vin)
        val measured = waitFor { test.stateLD.value as? RestingVoltageViewModel.State.TestComplete }.restingVoltage
        // The plugged-in car reports 12.3 V, and the test expects that voltage back unchanged and
        // rated YELLOW.
        assertEquals(12.3 to HealthColor.YELLOW, measured.voltage to measured.healthColor)
    }
}
