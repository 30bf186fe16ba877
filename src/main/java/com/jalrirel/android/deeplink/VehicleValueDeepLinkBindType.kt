/*
 * Captures VehicleValueDeepLink as a non-erased type argument via Kodein's TypeReference.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.VehicleValueDeepLink
import org.kodein.type.TypeReference

internal class VehicleValueDeepLinkBindType : TypeReference<VehicleValueDeepLink>()
