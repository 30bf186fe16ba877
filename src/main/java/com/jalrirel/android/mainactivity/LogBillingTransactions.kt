/*
 * Sends Android billing transactions to the server only when subscriptions are supported.
 */
package com.jalrirel.android.mainactivity

internal suspend fun MainActivity.logBillingTransactions() {
    val appBilling = billing
    if (appBilling.areSubscriptionsSupported()) {
        appBilling.logAndroidTransactionsToServer()
    }
}
