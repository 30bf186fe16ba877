/*
 * Models a user's premium state as a closed set of cases, so a when over it must handle each; only
 * Active grants premium access.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.appbilling.Subscription

sealed class UserPremiumStatus {
    abstract val hasPremiumAccess: Boolean

    object NoSubscriptions : UserPremiumStatus() {
        override val hasPremiumAccess: Boolean = false
    }

    data class Active(val sub: Subscription) : UserPremiumStatus() {
        override val hasPremiumAccess: Boolean = true
        /**
         * ARR-eligible only while entitled through a Google subscription that will not renew.
         */
        val isArrEligible: Boolean
            get() = !sub.willRenew && sub.isGoogleSub
    }

    /**
     * Keeps the lapsed subscription, unlike NoSubscriptions, so its details stay readable after
     * access ends.
     */
    data class Expired(val sub: Subscription) : UserPremiumStatus() {
        override val hasPremiumAccess: Boolean = false
    }
}
