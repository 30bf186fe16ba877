/*
 * Captures AddVehicleDeepLink as a superclass type argument surviving erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import org.kodein.type.TypeReference

class BindToken16 : TypeReference<AddVehicleDeepLink>()
