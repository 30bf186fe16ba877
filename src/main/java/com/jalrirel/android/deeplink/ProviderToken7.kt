/*
 * Lets Kodein recover HaventBoughtSensorDeepLink despite generic type erasure.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink
import org.kodein.type.TypeReference

class ProviderToken7 : TypeReference<HaventBoughtSensorDeepLink>()
