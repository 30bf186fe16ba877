package com.jalrirel.android.deeplink

import org.kodein.type.p_2

/**
 * Pairs with SensorOnBoardingFlagsBindType; both name SensorOnBoardingFlags as type argument.
 */
internal class SensorOnBoardingFlagsSingletonType : p_2<SensorOnBoardingFlags>()
