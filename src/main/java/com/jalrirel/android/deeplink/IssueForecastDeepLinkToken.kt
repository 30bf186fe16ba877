/*
 * Reified type token carrying IssueForecastDeepLink for Kodein's runtime type resolution.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.IssueForecastDeepLink

import org.kodein.type.TypeReference

class IssueForecastDeepLinkToken: TypeReference<IssueForecastDeepLink>()
