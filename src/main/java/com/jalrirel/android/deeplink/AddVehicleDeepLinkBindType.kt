/*
 * Captures AddVehicleDeepLink as a non-erased Kodein type argument via subclassing.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import org.kodein.type.TypeReference

internal class AddVehicleDeepLinkBindType : TypeReference<AddVehicleDeepLink>()
