package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink

import org.kodein.type.p_2

/**
 * Subclassing keeps PremiumHomeDeepLink in the generic superclass, where reflection can still read
 * it.
 */
class PremiumHomeDeepLinkToken : p_2<PremiumHomeDeepLink>()
