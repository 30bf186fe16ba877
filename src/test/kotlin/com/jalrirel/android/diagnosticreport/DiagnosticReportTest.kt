package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A scan from the main screen that finds codes opens its report, which lists them; tapping one shows
 * its details. A past scan that the server cannot send (from the logbook) offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiagnosticReportTest {

    @Test
    fun reportListsTheScansCodesAndOpensAnIssuesDetails() {
        val app = SignedInApp()
        val vin = app.selectNewVehicle("1HGCM82633A004352").vin
        // the severity card animates without end: frames run only as the clock moves on
        ShadowChoreographer.setPaused(true)
        val screen = app.scan(Vehicle(vin, storedCodes = listOf("P0301"), pendingCodes = listOf("P0171")))
            .type("Your mileage", "42000").tap("Submit").waitFor("Stored codes")
        val texts = screen.texts()
        assertTrue(texts.toString(), listOf("P0301", "P0171").all { code -> texts.any { it.startsWith(code) } })
        screen.tap("P0301").waitFor("Code details").waitFor("Basic code information")

        screen.back().back().tap("View past scans").waitFor("P0301")
        app.backend.state.unreachable = true
        assertTrue(screen.tap("P0301").waitFor("Retry").activity is DiagnosticReportActivity)
    }
}
