package com.jalrirel.android.usersetup

import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.start.hostBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The start: App's DI, the splash, and the one-time-code sign-in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val mainScreen = "com.jalrirel.android.mainactivity.MainActivity"

    private fun AppDriver.enterEmail(email: String) = tap("Get started").type("", email)

    @Test
    fun launchResolvesPlayServicesAndShowsSignInWithoutSession() {
        val driver = AppDriver().launch()
        assertEquals("UserSetupActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.texts().contains("Get started"))
    }

    @Test
    fun oneTimeCodeSignsInAndTheSavedSessionSkipsSignInNextLaunch() {
        val email = "driver@mail.example"
        val driver = AppDriver().launch().enterEmail(email).tap("Continue")
        val code = hostBackend.state.codes.getValue(email).code

        // The wrong code always differs from the issued one: it is 000000, or 111111 when 000000
        // was issued.
        driver.type("", if (code == "000000") "111111" else "000000").tap("Continue")
        assertEquals("UserSetupActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.texts().toString(), driver.texts().contains("Invalid login"))

        driver.type("", code).tap("Continue")
        assertTrue(driver.activities.toString(), mainScreen in driver.activities)

        // A second launch reaches MainActivity without any sign-in, which shows that the session
        // from the first launch was kept.
        val again = AppDriver().launch()
        assertTrue(again.activities.toString(), mainScreen in again.activities)
    }

    @Test
    fun aSavedSessionTheBackendNoLongerAcceptsIsSignedOutAtTheNextLaunch() {
        val email = "driver@mail.example"
        val driver = AppDriver().launch().enterEmail(email).tap("Continue")
        driver.type("", hostBackend.state.codes.getValue(email).code).tap("Continue")
        // With the backend's sessions cleared, the app's saved token is unknown to the backend, so
        // the next launch must drop the cached session and show sign-in again.
        hostBackend.state.sessions.clear()

        val again = AppDriver().launch()
        assertEquals("UserSetupActivity", again.activity.javaClass.simpleName)
        assertNull((RuntimeEnvironment.getApplication() as DIAware).di.direct.instance<SessionClient>().cachedSession)
    }

    @Test
    fun anEmptyEmailIsNotSent() {
        val driver = AppDriver().launch().enterEmail("")
        assertFalse(driver.texts().contains("Continue"))
    }
}
