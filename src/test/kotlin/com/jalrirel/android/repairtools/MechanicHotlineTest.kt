package com.jalrirel.android.repairtools

import android.app.Activity
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.internal.ui.SellPageActivity
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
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

/** The mechanic hotline page: the call is for premium users only, others are offered premium. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MechanicHotlineTest {
    private val app = SignedInApp()
    private val context = RuntimeEnvironment.getApplication()

    /** Opens the page with the intent that its own launch builds. */
    private fun openHotline(): AppDriver {
        var intent: Intent? = null
        MechanicHotlineActivity.launch(
            object : ContextWrapper(context) { override fun startActivity(started: Intent) { intent = started } },
            PremiumSellEntryPoint.MECHANIC_HOTLINE_PAGE,
        )
        return AppDriver().launch(intent)
    }

    @Test
    fun anUnpaidUserIsOfferedPremium() {
        val driver = openHotline().tap("Get premium")
        assertTrue(driver.activity.toString(), driver.activity is SellPageActivity)
    }

    @Test
    fun aPremiumUserCallsTheHotline() {
        shadowOf(context.packageManager).apply {
            val dialer = ComponentName(context, HostDialer::class.java)
            addActivityIfNotPresent(dialer)
            addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        }
        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        openHotline().waitFor("Call a mechanic").tap("Call a mechanic")
        assertEquals("tel:+15555550123", HostDialer.dialed?.dataString)
    }

    /** The host's dialer: it keeps the number that it was asked to dial. */
    class HostDialer : Activity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            dialed = intent
        }

        companion object {
            var dialed: Intent? = null
        }
    }
}
