package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import org.kodein.type.p_2

/**
 * Keeps HaventReceivedSensorDeepLink readable as a type argument at runtime.
 */
internal class HaventReceivedSensorDeepLinkProviderType : p_2<HaventReceivedSensorDeepLink>()
