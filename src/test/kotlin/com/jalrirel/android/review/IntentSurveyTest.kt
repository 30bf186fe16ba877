/*
 * Shows the intent survey coming up on the main screen after a scan, once a stored rating exists.
 * The test then picks an option, sees its description, and continues to the thank-you page.
 */
package com.jalrirel.android.review

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The intent survey, as the main screen opens it after a scan once the person has rated the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntentSurveyTest {
    @Test
    fun choosingAndContinuingThanksThePerson() {
        val app = SignedInApp()
        // A stored rating is the precondition; without it the survey does not follow the scan.
        app.di.direct.instance<PersistenceService>().setSingle("review_state", ReviewState.Rated(5), ReviewState::class.java)
        // Going back from the finished scan report returns to the main screen, where the survey
        // opens.
        val driver = app.scan(Vehicle(app.selectNewVehicle().vin)).waitFor("No issues detected").back()
        assertTrue(driver.texts().toString(), "What do you plan to use the app for?" in driver.texts())

        driver.tap("Intent survey save money")
        assertTrue(driver.texts().toString(), driver.texts().any { "Intent survey save money description" in it })
        driver.tap("Continue")
        assertTrue(driver.texts().toString(), "Thank you" in driver.texts())
    }
}
