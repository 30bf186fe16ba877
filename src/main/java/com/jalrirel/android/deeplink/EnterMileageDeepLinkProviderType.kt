package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EnterMileageDeepLink
import org.kodein.type.p_2

/**
 * Same EnterMileageDeepLink argument as EnterMileageDeepLinkBindType, in a separate class.
 */
internal class EnterMileageDeepLinkProviderType : p_2<EnterMileageDeepLink>()
