package com.jalrirel.android.mileage

import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The mileage entry that the main screen's Maintenance tab (and the timeline, the action items) opens for the selected vehicle. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MileageUpdateScreenTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.backend.shutdown()

    @Test
    fun anEnteredMileageIsSavedForTheVehicle() {
        val vehicle = app.selectNewVehicle()
        // the Maintenance tab's "Current mileage" card opens the entry
        val driver = AppDriver().launch().tap("Maintenance").tap("Current mileage").type("Your mileage", "12x")
        assertTrue(driver.texts().toString(), driver.texts().any { "invalid number" in it })

        driver.type("", "42000").tap("Submit")
        assertEquals(listOf(42000), app.backend.state.mileages.filter { it.vin == vehicle.vin }.map { it.value })
    }
}
