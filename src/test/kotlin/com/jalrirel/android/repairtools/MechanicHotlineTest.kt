/*
 * Checks the mechanic hotline's premium gate from the Scan tab. A user without premium lands on
 * the sell page. A premium user reaches the hotline page, and the call is handed to a dialer
 * registered on the test's package manager.
 */
package com.jalrirel.android.repairtools

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.premiumsell.internal.ui.SellPageActivity
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.billing.PlayBillingStandIn
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The mechanic hotline, from the Scan tab's repair tools: the call is for premium users only, others are offered premium. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MechanicHotlineTest {
    private val app = SignedInApp()

    @Test
    fun anUnpaidUserIsOfferedPremium() {
        // the Scan tab's repair tool sends a user without premium to the sell page
        val driver = AppDriver().launch().tap("Mechanic hotline")
        // Whatever activity is current is printed in the failure message, so a wrong page is easy
        // to see.
        assertTrue(driver.activity.toString(), driver.activity is SellPageActivity)
    }

    @Test
    fun aPremiumUserCallsTheHotline() {
        val context = RuntimeEnvironment.getApplication()
        // A dial activity is registered for tel intents, so the hotline's dial intent resolves and
        // the driver lands on it.
        shadowOf(context.packageManager).apply { // the host's dialer
            val dialer = ComponentName(context, Activity::class.java)
            addActivityIfNotPresent(dialer)
            addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        }
        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        // Premium is granted before launch, so the tool opens the hotline page instead of the sell
        // page.
        val driver = AppDriver().launch().tap("Mechanic hotline").waitFor("Call a mechanic").tap("Call a mechanic")
        // The current activity is the registered dialer, and its intent carries the number the app
        // dialled.
        assertEquals("tel:+15555550123", driver.activity.intent.dataString)
    }

    @Test
    fun theHotlinePageShowsItsEnglishOnlyNotice() {
        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        // Only the notice's text must appear once the hotline page has loaded.
        AppDriver().launch().tap("Mechanic hotline").waitFor("Call a mechanic").waitFor("FMH english only")
    }
}
