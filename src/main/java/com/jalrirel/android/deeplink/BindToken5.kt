/*
 * Captures IssueForecastDeepLink in TypeReference's generic superclass for runtime reading.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import org.kodein.type.TypeReference

class BindToken5 : TypeReference<IssueForecastDeepLink>()
