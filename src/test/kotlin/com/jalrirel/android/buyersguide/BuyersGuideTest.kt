/*
 * Walks the buyer's guide through AppDriver in a signed-in app whose server is stub backend state.
 * One test selects the first of two created vehicles, opens the checklist, goes back and picks the
 * second by VIN, then checks the store's selected id. The other seeds a vehicle's mileage and
 * market prices and reads the price shown for one condition.
 */
package com.jalrirel.android.buyersguide

import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.selectedVehicleId
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendState

/**
 * The buyer's guide, opened from the scan page's vehicle tools: its landing, the inspection
 * checklist, and the vehicle picker, which selects another of the user's vehicles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyersGuideTest {
    private val app = SignedInApp()

    @Test
    fun theGuideOpensItsChecklistAndPicksAnotherVehicle() {
        val vehicles = app.di.direct.instance<VehicleRepository>()
        // Both VINs are created on the stub backend, and payloadIfSuccessful!! makes the test
        // throw at once if either creation fails.
        val (first, second) = runBlocking { listOf("1HGCV1F33LA000001", "1HYJH91714C339785").map { vehicles.createVehicle(it).payloadIfSuccessful!! } }
        val store = app.di.direct.instance<SelectedVehicleStore>().apply { reportSelectedVehicle(first) }

        val driver = AppDriver().launch().tap("Buyersguide card title").tap("Inspection checklist").waitFor("1. Exterior")
        assertTrue(driver.texts().toString(), "Windshield free of cracks" in driver.texts())
        driver.back().tap("Pick a vehicle").waitFor("Select from your vehicles").tap(second.vin).waitFor("Inspection checklist")
        assertEquals(second.vehicleId, store.selectedVehicleId)
    }

    @Test
    fun aConditionPickedOnTheValueCardShowsItsPrice() {
        val vehicle = app.selectNewVehicle()
        app.backend.state.mileages += BackendState.Mileage(1, 42000, "2026-12-01T08:00:00Z", vehicle.vin, emptyList())
        // Tapping "Great" is expected to show the triple's third value, 23250, formatted as
        // $23,250.
        app.backend.state.marketPrices[vehicle.vin] = Triple(18500.0, 21000.0, 23250.0)
        AppDriver().launch().tap("Buyersguide card title").scroll().waitFor("Select from below").tap("Great").waitFor("\$23,250")
    }
}
