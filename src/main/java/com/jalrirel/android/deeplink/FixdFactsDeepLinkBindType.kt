package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import org.kodein.type.p_2

/**
 * Same FixdFactsDeepLink argument as FixdFactsDeepLinkProviderType, in a distinct class.
 */
internal class FixdFactsDeepLinkBindType : p_2<FixdFactsDeepLink>()
