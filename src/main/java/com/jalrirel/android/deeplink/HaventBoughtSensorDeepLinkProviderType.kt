/*
 * Records HaventBoughtSensorDeepLink as a non-erased type argument, same as
 * HaventBoughtSensorDeepLinkBindType.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink
import org.kodein.type.TypeReference

internal class HaventBoughtSensorDeepLinkProviderType : TypeReference<HaventBoughtSensorDeepLink>()
