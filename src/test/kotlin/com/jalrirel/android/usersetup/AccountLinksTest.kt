package com.jalrirel.android.usersetup

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.splashscreen.SplashScreenActivity
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.start.hostBackend
import com.jalrirel.android.user.UserClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The links that a mail carries into the app: the one-time-code sign-in and the password reset. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountLinksTest {
    private val email = "driver@mail.example"
    /**
     * This is a getter, so each read looks up the container of the current Application rather than
     * keeping one from when the test instance was made.
     */
    private val di get() = (RuntimeEnvironment.getApplication() as DIAware).di.direct

    private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://assets.example/$query"))

    @Test
    fun theSignInLinkSignsInWithItsCode() {
        hostBackend.state.userOrNew(email, "en", "US")
        // newCode gives the code that the backend will accept for this email, and the link passes
        // it as otp_code.
        val code = hostBackend.state.newCode(email)

        val driver = AppDriver().launch(link("?otp_email=$email&otp_code=$code"))

        assertTrue(driver.activities.toString(), "com.jalrirel.android.mainactivity.MainActivity" in driver.activities)
        assertEquals(email, di.instance<SessionClient>().cachedSession?.user?.email)
    }

    /** A person who forgot the password asks for the mail through the app's user client. */
    private fun requestReset(): String {
        hostBackend.state.userOrNew(email, "en", "US")
        val response = runBlocking { di.instance<UserClient>().requestResetPassword(email) }
        assertEquals(UserClient.RequestResetPasswordResponse.Success, response)
        // single() fails unless the request left exactly one reset token in the backend. That
        // token is the one the mailed link would carry.
        return hostBackend.state.resetTokens.keys.single()
    }

    private fun resetBy(token: String) = AppDriver().launch(link("reset_password?reset_password_token=$token"))
        .type("New password", "correct-horse")
        .type("Confirm password", "correct-horse")
        .tap("Submit")

    @Test
    fun theResetLinkSetsTheNewPasswordAndSignsIn() {
        val driver = resetBy(requestReset())

        assertEquals("correct-horse", hostBackend.state.passwords[hostBackend.state.users.getValue(email).id])
        assertEquals(email, di.instance<SessionClient>().cachedSession?.user?.email)
        assertTrue(driver.activities.toString(), "com.jalrirel.android.mainactivity.MainActivity" in driver.activities)
    }

    /** A sign-in link that reaches the splash while it starts is handed to user setup, not started again. */
    @Test
    fun aSignInLinkThatReachesTheOpenSplashGoesToUserSetup() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).create()
        // With SINGLE_TOP and newIntent called before start, the link reaches the splash that is
        // already being created instead of launching another one.
        val signIn = link("?otp_email=$email&otp_code=123456").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        splash.newIntent(signIn)
        splash.start().postCreate(null).resume().visible()
        // Runs up to 100 rounds of 100 ms on the main looper plus a short real sleep, because the
        // splash may start its next activity from another thread. It stops at the first started
        // intent and yields null if none appears.
        val next = (1..100).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
            shadowOf(app).nextStartedActivity
        }

        // The next activity must carry the whole link under appLinkUri. next.toString() is the
        // failure message, and a null next also fails the check.
        assertEquals(next.toString(), signIn.dataString, next?.getStringExtra("appLinkUri"))
    }

    @Test
    fun aSpentResetLinkIsReportedAsExpired() {
        val token = requestReset()
        // Clearing the tokens leaves the link's token unknown to the backend, as if it had already
        // been spent.
        hostBackend.state.resetTokens.clear()

        val driver = resetBy(token)

        assertTrue(driver.texts().toString(), "Reset password token invalid" in driver.texts())
    }
}
