package com.jalrirel.android.manualdiagnostics

import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The bundled flowchart, opened from the scan page's repair tools for the selected vehicle, asks its
 * questions one after another and ends at the resolution the answers lead to.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiagnosticFlowchartTest {

    @Test
    fun answersLeadThroughTheQuestionsToAResolution() {
        SignedInApp().selectNewVehicle()
        AppDriver().launch().tap("Manual diagnostics").waitFor("What are you noticing?")
            .tap("Looks Like").waitFor("What do you see?")
            .tap("Smoke from the exhaust").waitFor("What color is the smoke?")
            .tap("Blue").waitFor("The engine is burning oil: worn piston rings or valve seals.")
    }
}
