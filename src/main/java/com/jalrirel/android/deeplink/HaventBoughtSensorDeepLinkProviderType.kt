package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink
import org.kodein.type.p_2

/**
 * HaventBoughtSensorDeepLink is stored in the subclass signature, not erased.
 */
internal class HaventBoughtSensorDeepLinkProviderType : p_2<HaventBoughtSensorDeepLink>()
