package com.jalrirel.android.vehiclevalue

import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The value screen of the selected vehicle, opened from the scan page's vehicle tools; without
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
        val vehicle = app.selectNewVehicle()
        app.backend.state.marketPrices[vehicle.vin] = Triple(18500.0, 21000.0, 23250.0)
        val driver = AppDriver().launch().tap("Vehicle value card title").waitFor("No mileage")

        driver.tap("Update mileage").type("Your mileage", "42000").tap("Submit").waitFor("Your car is valued at")
        assertTrue(driver.texts().toString(), driver.activity is VehicleValueActivity && "$21,000" in driver.texts())
    }
}
