/*
 * Declares a suspending call that runs the default paywall for an EngagementBloat and takes a
 * listener whose onWallCleared receives a Context.
 */
package com.jalrirel.android.premiumsell

import android.content.Context

interface PaywallClient {

    suspend fun runWithDefaultPaywall(context: Context, bloat: EngagementBloat, listener: PaywallClearedListener)

    interface PaywallClearedListener {

        suspend fun onWallCleared(context: Context)
    }
}
