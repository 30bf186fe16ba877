package com.jalrirel.android.vehiclevalue

import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 3: the value screen of the selected vehicle, opened from the scan page's vehicle tools; without
 * a known mileage the server has no value and the screen asks for one, and once it is entered the
 * screen shows the market value.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VehicleValueTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun theValueScreenAsksForTheMileageThenShowsTheValue() {
        val di = app.di
        val vehicle = runBlocking { di.direct.instance<VehicleRepository>().createVehicle("1HGCV1F33LA000001").payloadIfSuccessful!! }
        app.backend.state.marketPrices[vehicle.vin] = Triple(18500.0, 21000.0, 23250.0)
        di.direct.instance<SelectedVehicleStore>().reportSelectedVehicle(vehicle)
        val driver = AppDriver().launch().tap("Vehicle value card title").waitFor("No mileage")

        driver.tap("Update mileage").type("Your mileage", "42000").tap("Submit").waitFor("Your car is valued at")
        assertTrue(driver.texts().toString(), driver.activity is VehicleValueActivity && "$21,000" in driver.texts())
    }
}
