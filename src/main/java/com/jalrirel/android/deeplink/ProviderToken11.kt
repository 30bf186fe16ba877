/*
 * Preserves AddVehicleDeepLink as a superclass type argument past erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import org.kodein.type.TypeReference

class ProviderToken11 : TypeReference<AddVehicleDeepLink>()
