/*
 * IssueForecastDeepLink recorded as a runtime-visible type argument through TypeReference
 * subclassing.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import org.kodein.type.TypeReference

internal class IssueForecastDeepLinkType : TypeReference<IssueForecastDeepLink>()
