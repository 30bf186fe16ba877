package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import org.kodein.type.p_2

/**
 * AddVehicleDeepLink is recorded in the generic superclass, surviving type erasure.
 */
internal class AddVehicleDeepLinkProviderType : p_2<AddVehicleDeepLink>()
