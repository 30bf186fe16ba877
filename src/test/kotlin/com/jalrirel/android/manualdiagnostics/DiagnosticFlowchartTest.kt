package com.jalrirel.android.manualdiagnostics

import android.app.Activity
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The bundled flowchart asks its questions one after another and ends at the resolution the answers lead to. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiagnosticFlowchartTest {

    @Test
    fun answersLeadThroughTheQuestionsToAResolution() {
        SignedInApp()
        // opened from a screen, as the post-clear page and the main screen open it
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        DiagnosticFlowchartActivity.launch(opener, 1)
        val opened = shadowOf(opener).nextStartedActivity
        AppDriver().launch(opened).waitFor("What are you noticing?")
            .tap("Looks Like").waitFor("What do you see?")
            .tap("Smoke from the exhaust").waitFor("What color is the smoke?")
            .tap("Blue").waitFor("The engine is burning oil: worn piston rings or valve seals.")
    }
}
