/*
 * Captures the same-package SensorOnBoardingFlags as a non-erased Kodein type argument.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

internal class SensorOnBoardingFlagsBindType : TypeReference<SensorOnBoardingFlags>()
