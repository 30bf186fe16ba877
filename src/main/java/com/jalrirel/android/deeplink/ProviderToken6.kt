/*
 * Captures VehicleValueDeepLink in TypeReference's superclass for runtime reading.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.VehicleValueDeepLink
import org.kodein.type.TypeReference

class ProviderToken6 : TypeReference<VehicleValueDeepLink>()
