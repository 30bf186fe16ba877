/*
 * Dependency module that pulls in SplashScreenModule and builds a new FirstLaunchTracker on each
 * request.
 */
package com.jalrirel.android.onboarding

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val CommonSplashScreenModule = DI.Module(
    name = "CommonSplashScreenModule"
) {
    import(SplashScreenModule)

    bind<FirstLaunchTracker>() with provider {
        FirstLaunchTracker(instance(), instance())
    }
}
