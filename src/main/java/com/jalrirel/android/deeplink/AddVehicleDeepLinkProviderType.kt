/*
 * AddVehicleDeepLink recorded as a non-erased type argument through Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import org.kodein.type.TypeReference

internal class AddVehicleDeepLinkProviderType : TypeReference<AddVehicleDeepLink>()
