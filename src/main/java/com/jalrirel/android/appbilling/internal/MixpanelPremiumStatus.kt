/*
 * Lists premium states, each with an engagementName string; trial and active states are split by
 * renewal.
 */
package com.jalrirel.android.appbilling.internal

enum class MixpanelPremiumStatus(val engagementName: String) {
    TRIAL_RENEWING("trial renewing"),
    TRIAL_NONRENEWING("trial non-renewing"),
    ACTIVE_RENEWING("active renewing"),
    ACTIVE_NONRENEWING("active non-renewing"),
    EXP("exp"),

    NON_PREMIUM("non-premium")
}
