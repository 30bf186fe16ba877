package com.jalrirel.android.deeplink

import org.kodein.type.p_2

/**
 * Same SensorOnBoardingFlags argument as SensorOnBoardingFlagsSingletonType, as a distinct class.
 */
internal class SensorOnBoardingFlagsBindType : p_2<SensorOnBoardingFlags>()
