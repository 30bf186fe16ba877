package com.jalrirel.android.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.review.ReviewState
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.settings.ui.addSettingsNavHost
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.utils.MileageUnitStore
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Hosts the settings graph as the main screen's NavHost adds it (the main screen is not built yet). */
class SettingsGraphHost : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "settings-landing") {
                addSettingsNavHost(nav, onLogout = { loggedOut = true; finish() }, goToAppSupport = {}, emailSupport = {})
            }
        }
    }

    companion object { var loggedOut = false }
}

/** The settings pages of the main screen's graph, tapped as a person would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    private val app = SignedInApp()
    private fun open() = AppDriver().launch(Intent(RuntimeEnvironment.getApplication(), SettingsGraphHost::class.java))

    @Test
    fun theRowsChangeTheUnitAndTheCountryAndDeletingTheAccountConfirmsFirst() {
        val driver = open()
        assertFalse("debug is for staff only", driver.texts().contains("Debug Mode"))
        driver.tap("Distance unit")
        assertEquals(MileageFormatter.Unit.KILOMETERS, app.di.direct.instance<MileageUnitStore>().mileageUnit)
        driver.tap("Select country").tap("Canada").tap("Submit")
        assertEquals("CA", app.di.direct.instance<CountryStore>().countryCode)
        repeat(20) { if (app.user.country != "CA") driver.settle() }
        assertEquals("CA", app.user.country)

        SettingsGraphHost.loggedOut = false
        driver.tap("Delete my account")
        assertFalse(SettingsGraphHost.loggedOut)
        driver.tap("Delete")
        repeat(20) { if (!SettingsGraphHost.loggedOut) driver.settle() }
        assertTrue(SettingsGraphHost.loggedOut)
        assertTrue(app.backend.state.users.isEmpty())
    }

    private fun signInStaff() {
        val staff = app.backend.state.userOrNew("staff01@company.example", "en", "US")
        app.di.direct.instance<SessionClient>().reportUser(
            User(staff.id, null, staff.email, app.backend.state.newSession(staff), staff.universalUuid, staff.cancelationToken,
                UsoState.CAN_PURCHASE, null, User.Tier.CONSUMER, "en", "US"),
            "otp",
        )
    }

    @Test
    fun staffReachTheDebugPageAndItsServerOverride() {
        signInStaff()
        val driver = open().tap("Debug Mode").tap("Server: Custom")
        assertTrue(driver.texts().toString(), driver.texts().contains("Disable Override"))
        driver.tap("Cancel")
        assertFalse(driver.texts().contains("Disable Override"))
    }

    /** The main screen's review dialog (the debug page shows it too): a happy user is sent to the store and counted as rated. */
    @Test
    fun aHappyUserIsSentToRateTheApp() {
        signInStaff()
        val driver = open().tap("Debug Mode").tap("Review Dialog").tap("Great")
        assertTrue(driver.texts().toString(), driver.texts().contains("Would you rate us on the Play Store?"))
        driver.tap("OK")
        assertEquals(ReviewState.Rated(5), app.di.direct.instance<PersistenceService>().getSingle("review_state", ReviewState::class.java))
        assertFalse(driver.texts().contains("Glad to hear it!"))
    }
}
