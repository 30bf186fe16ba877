/*
 * Walks the settings pages through AppDriver on a SignedInApp, tapping and typing by visible text.
 * It then checks the effect where it lands: the fake backend's state, the signed-in user, stores
 * and preference providers from DI, or the activity that opened. Each test reaches settings
 * through open; the debug tests first report a staff user to SessionClient.
 */
package com.jalrirel.android.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.jalrirel.android.api.LanguageSupportInterceptor.LocalePreferencesProvider
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.review.ReviewState
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.sensor.doesUserPreferBluetoothClassic
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The settings pages, opened from the main screen's top bar and tapped as a person would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts from its own app,
     * backend and user.
     */
    private val app = SignedInApp()
    private val di = app.di.direct

    /** The main screen with a vehicle selected (a new user would get scan prep over it), then its top bar's gear (the last icon: the bar comes after the page). */
    private fun open(): AppDriver {
        app.selectNewVehicle()
        return AppDriver().launch().tapIcon(-1)
    }

    @Test
    fun theAccountRowsEditNameAndPhoneOnTheServerAndSendAnEmailChangeToSupport() {
        // A fake mail app that takes mailto SENDTO intents. The driver resolves the support mail
        // to it, cannot load that class, and records it in notBuilt, which the last assertion
        // reads.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }
        // Each tap picks the first element whose text matches. waitFor settles until the server's
        // answer shows the new value.
        val driver = open().tap("Tap to update").type("New name", "Sam Driver").tap("Submit").waitFor("Sam Driver")
        driver.tap("Tap to update").type("New phone", "5555550123").type("Confirm new phone", "5555550123").tap("Submit").waitFor("5555550123")
        assertEquals("Sam Driver" to "5555550123", app.user.name to app.user.phoneNumber)
        // back goes through the back dispatcher and must land on the main screen, so the name and
        // phone pages must already be closed.
        assertTrue("back from settings goes to the main screen, not to the name or phone page", "Maintenance" in driver.back().texts())

        driver.tapIcon(-1).tap(app.user.email).tap("Email support")
        assertEquals(listOf(mail.className), driver.notBuilt)
    }

    @Test
    fun thePreferencesReachWhatTheApiRequestsCarryAndTheDocumentsOpen() {
        val driver = open()
        assertFalse("debug is for staff only", driver.texts().contains("Debug Mode"))
        // One tap on each row is expected to flip it, to kilometers and to Bluetooth classic on.
        // Both are read back from the locale provider and from persistence.
        driver.tap("Distance unit").tap("Settings force Bluetooth classic")
        assertEquals(MileageFormatter.Unit.KILOMETERS, di.instance<LocalePreferencesProvider>().getDistanceUnit())
        assertTrue(di.instance<PersistenceService>().doesUserPreferBluetoothClassic())
        driver.tap("Select country").tap("Canada").tap("Submit")
        // Up to 20 more settles while the country change reaches the user. Nothing fails here if
        // it never arrives; the next assertion catches that.
        repeat(20) { if (app.user.country != "CA") driver.settle() }
        val locale = di.instance<LocalePreferencesProvider>()
        assertEquals(listOf("CA", "CA", "CAD"), listOf(locale.getCountry(), app.user.country, locale.getCurrency().currencyCode))

        assertEquals("DocumentActivity", driver.tap("Terms").activity.javaClass.simpleName)
        assertEquals("DocumentActivity", driver.back().tap("Privacy").activity.javaClass.simpleName)
    }

    @Test
    fun whatsNewShowsTheBundledReleaseNotesAndBackReturnsToSettings() {
        val driver = open().tap("See what's new").waitFor("25.20")
        assertTrue(driver.texts().toString(), driver.texts().any { "diagnostic report" in it })
        assertTrue(driver.back().texts().any { "See what's new" in it })
    }

    @Test
    fun loggingOutReturnsToTheSignInAndForgetsTheSessionAndVehicle() {
        // The second tap uses last = true to search from the end of the element list, reaching the
        // confirming button rather than the settings row.
        open().tap("Action logout").tap("Action logout", last = true).waitFor("Get started")
        assertNull(di.instance<SessionClient>().cachedSession)
        assertNull(di.instance<SelectedVehicleStore>().keysFlow.value)
    }

    @Test
    fun deletingTheAccountConfirmsFirstThenRemovesItAndReturnsToTheSignIn() {
        val driver = open().tap("Delete my account")
        // Still one user after the first tap: only Delete removes it.
        assertEquals(1, app.backend.state.users.size)
        driver.tap("Delete").waitFor("Get started")
        assertTrue(app.backend.state.users.isEmpty())
        assertNull(di.instance<SessionClient>().cachedSession)
    }

    /**
     * Creates a backend user and reports it to SessionClient with a fresh backend session, so the
     * debug tests run as this user.
     */
    private fun signInStaff() {
        val staff = app.backend.state.userOrNew("staff01@company.example", "en", "US")
        di.instance<SessionClient>().reportUser(
            User(staff.id, null, staff.email, app.backend.state.newSession(staff), staff.universalUuid, staff.cancelationToken,
                UsoState.CAN_PURCHASE, null, User.Tier.CONSUMER, "en", "US"),
            "otp",
        )
    }

    @Test
    fun staffReachTheDebugPageAndItsServerOverride() {
        signInStaff()
        // Server: Custom opens a choice showing Disable Override; Cancel must dismiss it.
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
        // Tapping OK must store Rated(5) under review_state, and the "Glad to hear it!" text must
        // not show.
        driver.tap("OK")
        assertEquals(ReviewState.Rated(5), di.instance<PersistenceService>().getSingle("review_state", ReviewState::class.java))
        assertFalse(driver.texts().contains("Glad to hear it!"))
    }
}
