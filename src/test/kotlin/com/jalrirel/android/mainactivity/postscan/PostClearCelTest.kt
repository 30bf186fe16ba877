package com.jalrirel.android.mainactivity.postscan

import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The report's "clear" has the main screen clear the car's codes; the page after it asks whether the light
 * went off, and asking for a rescan has the main screen scan the car again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostClearCelTest {

    @Test
    fun lightOffThenRescanScansTheCarAgain() {
        val app = SignedInApp()
        val car = Vehicle(app.selectNewVehicle("1HGCM82633A004352").vin, storedCodes = listOf("P0301"))
        ShadowChoreographer.setPaused(true) // the report's severity card animates without end
        val driver = app.scan(car).type("Your mileage", "42000").tap("Submit").tap("Clear check engine light")
        driver.waitFor("Did the warning light turn off?").tap("Yes").waitFor("Great, the light is off").tap("Rescan")

        driver.waitFor("No issues detected")
        assertEquals(listOf("04"), car.requests.filter { it == "04" })
    }
}
