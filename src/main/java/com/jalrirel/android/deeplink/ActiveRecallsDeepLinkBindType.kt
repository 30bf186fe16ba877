package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import org.kodein.type.p_2

/**
 * ActiveRecallsDeepLinkProviderType names this same type argument in a separate class.
 */
internal class ActiveRecallsDeepLinkBindType : p_2<ActiveRecallsDeepLink>()
