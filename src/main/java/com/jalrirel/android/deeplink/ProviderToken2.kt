/*
 * Records PremiumHomeDeepLink in a superclass signature that survives erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink
import org.kodein.type.TypeReference

class ProviderToken2 : TypeReference<PremiumHomeDeepLink>()
