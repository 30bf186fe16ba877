/*
 * Keeps RevenueCat's user in step with the app session: each new session identifies the user by
 * universal UUID, and logout is forwarded to the billing wrapper.
 */
package com.jalrirel.android.appbilling.internal

import com.jalrirel.android.revenuecat.RevenueCatBilling
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener

internal class AppBillingSessionChangeListener(
    private val rcat: RevenueCatBilling
) : SessionChangeListener {

    override fun onSession(session: Session) {
        rcat.identifyUser(session.user.universalUuid)
    }

    override fun onLogout() {
        rcat.onLogout()
    }
}
