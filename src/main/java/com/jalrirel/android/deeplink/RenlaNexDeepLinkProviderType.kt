package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.RenlaNexDeepLink
import org.kodein.type.TypeReference

/**
 * RenlaNexDeepLinkFactory's return type, recorded as a non-erased type argument.
 */
internal class RenlaNexDeepLinkProviderType : TypeReference<RenlaNexDeepLink>()
