package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink
import org.kodein.type.TypeReference

/**
 * Same argument as RenlaNexDeepLinkProviderType; RenlaNexDeepLinkFactory produces
 * this type.
 */
internal class RenlaNexDeepLinkBindType : TypeReference<RenlaNexDeepLink>()
