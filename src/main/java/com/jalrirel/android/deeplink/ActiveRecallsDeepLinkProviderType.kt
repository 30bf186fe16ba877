package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import org.kodein.type.p_2

/**
 * Records ActiveRecallsDeepLink in the generic superclass signature, so it is not erased.
 */
internal class ActiveRecallsDeepLinkProviderType : p_2<ActiveRecallsDeepLink>()
