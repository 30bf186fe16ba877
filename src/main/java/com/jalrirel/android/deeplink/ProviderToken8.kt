/*
 * Keeps HaventReceivedSensorDeepLink as a runtime-readable type argument for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import org.kodein.type.TypeReference

class ProviderToken8 : TypeReference<HaventReceivedSensorDeepLink>()
