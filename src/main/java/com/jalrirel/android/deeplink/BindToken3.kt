/*
 * Preserves SensorOnBoardingFlags as a runtime type argument for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.SensorOnBoardingFlags
import org.kodein.type.TypeReference

class BindToken3 : TypeReference<SensorOnBoardingFlags>()
