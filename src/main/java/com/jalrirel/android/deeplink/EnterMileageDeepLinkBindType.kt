package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.EnterMileageDeepLink
import org.kodein.type.p_2

/**
 * EnterMileageDeepLink is kept as a runtime-readable type argument through subclassing.
 */
internal class EnterMileageDeepLinkBindType : p_2<EnterMileageDeepLink>()
