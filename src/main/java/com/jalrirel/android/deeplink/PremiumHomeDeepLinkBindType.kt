package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink
import org.kodein.type.p_2

/**
 * Pairs with PremiumHomeDeepLinkProviderType; both carry PremiumHomeDeepLink.
 */
internal class PremiumHomeDeepLinkBindType : p_2<PremiumHomeDeepLink>()
