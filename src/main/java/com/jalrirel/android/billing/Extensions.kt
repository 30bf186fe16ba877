package com.jalrirel.android.billing

import com.jalrirel.android.appbilling.Subscription

/**
 * Google subscription that is still entitled but will not renew.
 */
fun Subscription.isArr(): Boolean {
    // Non-Google subscriptions always give false here.
    return isGoogleSub && isEntitled && !willRenew
}

/**
 * Google subscription that is no longer entitled and will not renew.
 */
fun Subscription.isExp(): Boolean {
    // Differs from isArr only in isEntitled, so both are never true together.
    return isGoogleSub && !isEntitled && !willRenew
}
