/*
 * Premium override choices; every state except Disabled reports isEnabled as true, meaning an
 * override is active.
 */
package com.jalrirel.android.debugmode.debug

sealed class PremiumOverride {
    data object Disabled : PremiumOverride()      // No override
    data object Subscribed : PremiumOverride()
    data object Expired : PremiumOverride()
    data object Unsubscribed : PremiumOverride()
    data object Arr : PremiumOverride()

    val isEnabled: Boolean get() = this !is Disabled
}
