package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import org.kodein.type.p_2

/**
 * Twin of AddVehicleDeepLinkProviderType: same type argument, different class.
 */
internal class AddVehicleDeepLinkBindType : p_2<AddVehicleDeepLink>()
