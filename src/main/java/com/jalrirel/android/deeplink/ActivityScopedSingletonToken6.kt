/*
 * Keeps IssueForecastDeepLink available at runtime through TypeReference's generic superclass.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import org.kodein.type.TypeReference

class ActivityScopedSingletonToken6 : TypeReference<IssueForecastDeepLink>()
