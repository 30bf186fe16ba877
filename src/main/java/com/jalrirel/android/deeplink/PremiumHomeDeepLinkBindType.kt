/*
 * Captures PremiumHomeDeepLink as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink
import org.kodein.type.TypeReference

internal class PremiumHomeDeepLinkBindType : TypeReference<PremiumHomeDeepLink>()
