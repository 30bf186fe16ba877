/*
 * Constructs SensorOnBoardingFlags with no dependencies; the binding receiver accepts any context
 * type.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.deeplink.links.SensorOnBoardingFlags

import org.kodein.di.bindings.NoArgBindingDI

internal val SensorOnBoardingFlagsFactory: NoArgBindingDI<Any>.() -> SensorOnBoardingFlags = {
    SensorOnBoardingFlags()
}
