package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.IssueForecastDeepLink

import org.kodein.type.p_2

/**
 * The concrete subclass keeps IssueForecastDeepLink readable at runtime despite generic type
 * erasure.
 */
class IssueForecastDeepLinkToken: p_2<IssueForecastDeepLink>()
