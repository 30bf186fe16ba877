/*
 * HaventReceivedSensorDeepLink is kept in the superclass signature so Kodein can read it despite
 * erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import org.kodein.type.TypeReference

internal class HaventReceivedSensorDeepLinkBindType : TypeReference<HaventReceivedSensorDeepLink>()
