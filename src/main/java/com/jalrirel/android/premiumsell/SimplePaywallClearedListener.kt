/*
 * Adapts a suspend lambda to PaywallClearedListener, passing each onWallCleared call's context
 * straight to it.
 */
package com.jalrirel.android.premiumsell

import android.content.Context

class SimplePaywallClearedListener(private val onCleared: suspend (Context) -> Unit) : PaywallClient.PaywallClearedListener {
    override suspend fun onWallCleared(context: Context) {
        onCleared.invoke(context)
    }
}
