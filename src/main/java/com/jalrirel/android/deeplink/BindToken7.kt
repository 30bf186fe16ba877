/*
 * Subclass lets Kodein read PremiumHomeDeepLink as a runtime type.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink
import org.kodein.type.TypeReference

class BindToken7 : TypeReference<PremiumHomeDeepLink>()
