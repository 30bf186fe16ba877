/*
 * HaventBoughtSensorDeepLink is kept in the superclass signature so Kodein can read it despite
 * erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink
import org.kodein.type.TypeReference

internal class HaventBoughtSensorDeepLinkBindType : TypeReference<HaventBoughtSensorDeepLink>()
