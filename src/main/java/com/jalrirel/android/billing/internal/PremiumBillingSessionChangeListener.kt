/*
 * On each new session, loads the user's subscriptions in the background and records two tracking
 * super properties derived from them. Logout calls stop on the same tracker that runs those loads.
 */
package com.jalrirel.android.billing.internal

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.basepremium.PremiumGoogleSkus
import com.jalrirel.android.billing.isArr
import com.jalrirel.android.billing.isExp
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class PremiumBillingSessionChangeListener(
    override val endpoint: TrackingEndpoint,
    val billing: AppBilling,
) : TracksEvents, SessionChangeListener {
    val processTracker = ProcessTracker()

    override fun onLogout() = processTracker.stop()

    override fun onSession(session: Session) {
        processTracker.launch {
            val subscriptions =
                billing.loadUserSubscriptions(session.userId, session.deviceUniqueId)

            track(subscriptions)
        }
    }

    fun track(subscriptions: List<Subscription>) {
        // Premium if any subscription's sku passes isValidPremiumAtAll; an empty list sets both
        // flags false.
        val isUserPremium = subscriptions.any { PremiumGoogleSkus.isValidPremiumAtAll(it.sku) }
        // Independent of the premium check, so a user can be premium and winback eligible at once.
        val isWinbackEligible = subscriptions.any { it.isArr || it.isExp }

        updateSuperProperties {
            put("is premium", isUserPremium)
            put("is winback eligible", isWinbackEligible)
        }
    }
}
