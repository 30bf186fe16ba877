package com.jalrirel.android.review

import android.content.Intent
import com.jalrirel.android.start.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment

/** The intent survey, as the main screen opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IntentSurveyTest {
    @Test
    fun choosingAndContinuingThanksThePerson() {
        val driver = AppDriver().launch(Intent(RuntimeEnvironment.getApplication(), IntentSurveyActivity::class.java))
        assertTrue(driver.texts().toString(), "What do you plan to use the app for?" in driver.texts())

        driver.tap("Intent survey save money")
        assertTrue(driver.texts().toString(), driver.texts().any { "Intent survey save money description" in it })
        driver.tap("Continue")
        assertTrue(driver.texts().toString(), "Thank you" in driver.texts())
    }
}
