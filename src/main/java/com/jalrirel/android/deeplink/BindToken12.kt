/*
 * Keeps HaventBoughtSensorDeepLink as a type argument readable at runtime.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink
import org.kodein.type.TypeReference

class BindToken12 : TypeReference<HaventBoughtSensorDeepLink>()
