package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import org.kodein.type.p_2

/**
 * Same argument as HaventReceivedSensorDeepLinkProviderType, kept as its own class.
 */
internal class HaventReceivedSensorDeepLinkBindType : p_2<HaventReceivedSensorDeepLink>()
