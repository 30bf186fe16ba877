package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.VehicleValueDeepLink
import org.kodein.type.p_2

/**
 * VehicleValueDeepLinkFactory produces the type recorded here, VehicleValueDeepLink.
 */
internal class VehicleValueDeepLinkBindType : p_2<VehicleValueDeepLink>()
