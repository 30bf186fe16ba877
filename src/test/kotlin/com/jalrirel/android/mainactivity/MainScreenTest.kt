/*
 * Launches the app signed in with a selected vehicle and walks the main screen's tabs and routes,
 * asserting on visible texts. The last test skips the UI trigger and posts a navigation event
 * straight to MainActivity.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.mainpager.MainActivityEvent
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The main screen after sign-in: its bottom tabs, their pages and the routes they open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
    private val app = SignedInApp()

    @Test
    fun aSavedSessionOpensTheMainScreenWithItsTabs() {
        app.selectNewVehicle()
        val driver = AppDriver().launch()

        // Compared by simple name, so the check is on the exact class rather than a subclass.
        assertEquals("MainActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.texts().toString(), "Repair tools" in driver.texts())
        assertTrue(driver.tap("Maintenance").texts().toString(), "Current mileage" in driver.texts())
        assertTrue(driver.tap("Premium").texts().toString(), "Premium features" in driver.texts())
    }

    @Test
    fun theMissedCodePageOpensFromTheRepairToolsAndReportsTheLightsPicked() {
        app.selectNewVehicle()
        val driver = AppDriver().launch().tap("Missed codes")
        assertTrue(driver.texts().toString(), "Report a missed dash light" in driver.texts())

        // the picker's search finds a light by its name as a person types it
        driver.tap("Not selected").type("", "check").tap("Check engine light").type("", "engine coolant").tap("Engine coolant").tap("Submit")
        // The picked lights are shown in the order chosen, joined by ", ".
        assertTrue(driver.texts().toString(), "Check engine light, Engine coolant" in driver.texts())
        assertTrue(driver.tap("Report issue").texts().toString(), "Thanks for reporting" in driver.texts())
        // Declining after the thanks must lead back to the main screen's repair tools.
        driver.tap("No thanks").waitFor("Repair tools")
    }

    @Test
    fun aVehicleCreationErrorWithASlashInItsMessageShowsItsDialog() {
        app.selectNewVehicle()
        val driver = AppDriver().launch()
        (driver.activity as MainActivity).postNavEvent(MainActivityEvent.ErrorCreationVehicle("1HGCV1F33LA000001", "Make/model not found"))
        // The dialog shows the message as given, slash included, followed by the VIN in
        // parentheses.
        driver.waitFor("Make/model not found (1HGCV1F33LA000001)")
    }
}
