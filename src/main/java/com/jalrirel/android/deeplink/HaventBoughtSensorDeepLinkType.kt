/*
 * Captures HaventBoughtSensorDeepLink through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink

import org.kodein.type.TypeReference

class HaventBoughtSensorDeepLinkType : TypeReference<HaventBoughtSensorDeepLink>()
