/*
 * Preserves SensorOnBoardingFlags as a reified type argument for Kodein.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.SensorOnBoardingFlags
import org.kodein.type.TypeReference

class SingletonDefaultToken1 : TypeReference<SensorOnBoardingFlags>()
