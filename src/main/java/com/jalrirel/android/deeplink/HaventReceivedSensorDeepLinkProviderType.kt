/*
 * Records HaventReceivedSensorDeepLink as a non-erased type argument, same as
 * HaventReceivedSensorDeepLinkBindType.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import org.kodein.type.TypeReference

internal class HaventReceivedSensorDeepLinkProviderType : TypeReference<HaventReceivedSensorDeepLink>()
