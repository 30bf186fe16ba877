/*
 * Constructs a PremiumHomeDeepLink with no dependencies; the binding receiver accepts any context
 * type.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink

import org.kodein.di.bindings.NoArgBindingDI

internal val PremiumHomeDeepLinkFactory: NoArgBindingDI<Any>.() -> PremiumHomeDeepLink = {
    PremiumHomeDeepLink()
}
