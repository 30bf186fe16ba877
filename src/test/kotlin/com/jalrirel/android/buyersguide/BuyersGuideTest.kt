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

/**
 * Job 6: the buyer's guide, opened from the scan page's vehicle tools: its landing, the inspection
 * checklist, and the vehicle picker, which selects another of the user's vehicles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BuyersGuideTest {
    private val app = SignedInApp()

    @Test
    fun theGuideOpensItsChecklistAndPicksAnotherVehicle() {
        val vehicles = app.di.direct.instance<VehicleRepository>()
        val (first, second) = runBlocking { listOf("1HGCV1F33LA000001", "1HGCM82633A004352").map { vehicles.createVehicle(it).payloadIfSuccessful!! } }
        val store = app.di.direct.instance<SelectedVehicleStore>().apply { reportSelectedVehicle(first) }

        val driver = AppDriver().launch().tap("Buyersguide card title").tap("Inspection checklist").waitFor("1. Exterior")
        assertTrue(driver.texts().toString(), "Windshield free of cracks" in driver.texts())
        driver.back().tap("Pick a vehicle").waitFor("Select from your vehicles").tap(second.vin).waitFor("Inspection checklist")
        assertEquals(second.vehicleId, store.selectedVehicleId)
    }
}
