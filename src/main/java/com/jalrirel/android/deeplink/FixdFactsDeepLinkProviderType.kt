package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import org.kodein.type.p_2

/**
 * FixdFactsDeepLink survives erasure as this subclass's superclass type argument.
 */
internal class FixdFactsDeepLinkProviderType : p_2<FixdFactsDeepLink>()
