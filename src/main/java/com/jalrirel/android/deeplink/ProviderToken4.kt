/*
 * Subclassing TypeReference preserves FixdFactsDeepLink as a readable type argument.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import org.kodein.type.TypeReference

class ProviderToken4 : TypeReference<FixdFactsDeepLink>()
