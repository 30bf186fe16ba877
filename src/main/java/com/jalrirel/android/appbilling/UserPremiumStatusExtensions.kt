package com.jalrirel.android.appbilling

import com.jalrirel.android.premiumbilling.getUserPremiumStatus as loadUserPremiumStatus

/** The user's premium status from the public billing: RevenueCat and the backend's subscriptions. */
suspend fun AppBilling.getUserPremiumStatus(): UserPremiumStatus = loadUserPremiumStatus()

/** The user's premium status from the Play Billing engine: debug override, pro tier, purchases. */
fun com.jalrirel.android.appbilling.internal.AppBilling.getUserPremiumStatus(): UserPremiumStatus = userPremiumStatus
