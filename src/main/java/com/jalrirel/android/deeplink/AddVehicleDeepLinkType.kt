/*
 * Captures AddVehicleDeepLink through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.AddVehicleDeepLink

import org.kodein.type.TypeReference

class AddVehicleDeepLinkType : TypeReference<AddVehicleDeepLink>()
