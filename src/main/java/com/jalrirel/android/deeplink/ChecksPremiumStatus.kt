/*
 * Runs a suspending action only when billing reports premium access, checked afresh on every call.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess

interface ChecksPremiumStatus {

    val billing: AppBilling

    private suspend fun isPremiumSubscribed(): Boolean {
        return billing.getUserPremiumStatus().hasPremiumAccess
    }

    suspend fun runIfPremium(function: suspend () -> Unit) {
        // Skipping is silent, so callers can't tell whether the action ran.
        if (!isPremiumSubscribed()) {
            return
        }

        function()
    }

}
