/*
 * Type token that keeps MechanicHotlineDeepLink readable at runtime for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink

import org.kodein.type.TypeReference

class MechanicHotlineDeepLinkToken : TypeReference<MechanicHotlineDeepLink>()
