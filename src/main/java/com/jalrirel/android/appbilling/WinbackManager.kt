package com.jalrirel.android.appbilling

/**
 * Handles winback logic
 */
class WinbackManager {
    private var isInTrial: Boolean = false
    private var isPremium: Boolean = false
    private var isRenewing: Boolean = false
    private var isWinbackEligible: Boolean = false

    /**
     * Each flag turns true if any subscription has it and is never reset, so repeated calls keep
     * earlier results. An empty list changes nothing.
     */
    fun getSubscriptionInfo(subs: List<Subscription>) {
        for (sub in subs) {
            // check if the subscription auto renews
            if (sub.willRenew) {
                isRenewing = true
            }
            
            // check if sub is in trial
            if (sub.isInTrial) {
                isInTrial = true
            }

            // check if premium
            if (sub.isEntitled) {
                isPremium = true
            }

            // check if eligible for winback
            if (sub.immediateWinbackEligible) {
                isWinbackEligible = true
            }
        }
    }
}
