package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink
import org.kodein.type.p_2

/**
 * Same argument as RenlaNexDeepLinkProviderType; RenlaNexDeepLinkFactory produces
 * this type.
 */
internal class RenlaNexDeepLinkBindType : p_2<RenlaNexDeepLink>()
