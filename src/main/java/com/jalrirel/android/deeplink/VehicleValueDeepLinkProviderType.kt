package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.VehicleValueDeepLink
import org.kodein.type.p_2

/**
 * VehicleValueDeepLinkFactory's return type, kept as a non-erased type argument.
 */
internal class VehicleValueDeepLinkProviderType : p_2<VehicleValueDeepLink>()
