/*
 * PremiumHomeDeepLink recorded as a runtime-visible type argument through TypeReference
 * subclassing.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink
import org.kodein.type.TypeReference

internal class PremiumHomeDeepLinkProviderType : TypeReference<PremiumHomeDeepLink>()
