/*
 * Kodein reads VehicleValueDeepLink from this subclass's generic superclass signature.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.VehicleValueDeepLink
import org.kodein.type.TypeReference

class BindToken11 : TypeReference<VehicleValueDeepLink>()
