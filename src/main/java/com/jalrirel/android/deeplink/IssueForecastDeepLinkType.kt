package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import org.kodein.type.p_2

/**
 * Records IssueForecastDeepLink as a type argument that reflection can still read.
 */
internal class IssueForecastDeepLinkType : p_2<IssueForecastDeepLink>()
