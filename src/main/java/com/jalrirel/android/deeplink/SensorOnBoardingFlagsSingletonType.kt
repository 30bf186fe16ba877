/*
 * SensorOnBoardingFlags recorded as a runtime-visible type argument, same as
 * SensorOnBoardingFlagsBindType.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

internal class SensorOnBoardingFlagsSingletonType : TypeReference<SensorOnBoardingFlags>()
