package com.jalrirel.android.billing.internal

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener

/** Identifies the user when a session is obtained and logs them out appropriately */
class AppBillingSessionChangeListener(val billing: AppBilling) : SessionChangeListener {
    /**
     * Billing is identified by the universal UUID, not the session's userId.
     */
    override fun onLogout() = billing.onLogout()

    override fun onSession(session: Session) {
        billing.identifyUser(session.user.universalUuid)
    }
}
