/*
 * When a session starts, fetches the user's premium status from billing on a coroutine running on
 * the given dispatcher, then writes it into tracking super properties. track puts all the property
 * updates in one updateSuperProperties block: premium access, ARR eligibility (only for active
 * statuses) and whether the status is expired.
 */
package com.jalrirel.android.premiumbilling.internal

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumbilling.getUserPremiumStatus
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class PremiumStatusSessionChangeListener(
    private val dispatcher: CoroutineDispatcher,
    private val billing: AppBilling,
    override val endpoint: TrackingEndpoint
) : SessionChangeListener, TracksEvents {

    override fun onLogout() {
        dispatcher.cancel()
    }

    override fun onSession(session: Session) {
        // A new scope is built on each call, so every session start launches its own separate
        // status lookup.
        CoroutineScope(dispatcher).launch {
            val status = billing.getUserPremiumStatus()

            track(status)
        }
    }

    private fun removeLegacyWinbackProp(builder: ArgumentsBuilder) {
        // Writes -1 to the old winback key rather than deleting the key.
        builder.put("is winback eligible", -1)
    }

    private fun setPremiumStatus(builder: ArgumentsBuilder, isPremium: Boolean) =
        builder.put("is premium", isPremium)
    private fun setArrStatus(builder: ArgumentsBuilder, isArr: Boolean) =
        builder.put("is arr", isArr)
    private fun setExpStatus(builder: ArgumentsBuilder, isExp: Boolean) =
        builder.put("is exp", isExp)

    private fun track(status: UserPremiumStatus) {
        updateSuperProperties {
            removeLegacyWinbackProp(this)
            setPremiumStatus(this, status.hasPremiumAccess)
            // isArrEligible is read only after the smart cast to Active, so every other status
            // reports false.
            setArrStatus(this, status is UserPremiumStatus.Active && status.isArrEligible)
            setExpStatus(this, status is UserPremiumStatus.Expired)
        }
    }
}
