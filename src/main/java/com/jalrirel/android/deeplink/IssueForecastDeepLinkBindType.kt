package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import org.kodein.type.p_2

/**
 * Repeats IssueForecastDeepLinkType's type argument in a distinct subclass.
 */
internal class IssueForecastDeepLinkBindType : p_2<IssueForecastDeepLink>()
