/*
 * Captures IssueForecastDeepLink as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import org.kodein.type.TypeReference

internal class IssueForecastDeepLinkBindType : TypeReference<IssueForecastDeepLink>()
