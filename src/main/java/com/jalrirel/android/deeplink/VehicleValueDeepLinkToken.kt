/*
 * Type token that keeps VehicleValueDeepLink in the generic superclass signature for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.VehicleValueDeepLink

import org.kodein.type.TypeReference

class VehicleValueDeepLinkToken : TypeReference<VehicleValueDeepLink>()
