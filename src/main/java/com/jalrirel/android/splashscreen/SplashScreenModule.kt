/*
 * Builds the splash screen's dependency graph: each binding resolves its constructor arguments by
 * type from the container, and the user setup module's bindings are pulled in first so those
 * lookups can succeed.
 */
package com.jalrirel.android.splashscreen

import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.mainactivity.MainActivityLauncher
import com.jalrirel.android.splashscreen.internal.FirstLaunchTracker
import com.jalrirel.android.splashscreen.internal.SplashScreenViewModel
import com.jalrirel.android.splashscreen.internal.SplashUiClient
import com.jalrirel.android.splashscreen.internal.SplashUserSetupLauncher
import com.jalrirel.android.usersetup.UserSetupModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val SplashScreenModule = DI.Module("SplashScreenModule") {
    // importOnce skips the import when the module is already part of the container, so other
    // modules can import UserSetupModule too.
    importOnce(UserSetupModule)

    // A provider builds a fresh FirstLaunchTracker on every lookup rather than sharing one.
    bind<FirstLaunchTracker>() with provider {
        FirstLaunchTracker(instance(), instance())
    }

    bind<SplashScreenViewModel>() with androidxViewModel {
        SplashScreenViewModel.Impl(
            defaultViewModelDispatcher(),
            instance(),
        )
    }

    bind<SplashUserSetupLauncher>() with activityScopedSingleton {
        SplashUserSetupLauncher.Impl(instance())
    }

    bind<SplashUiClient>() with activityScopedSingleton {
        SplashUiClient.Impl(
            instance(),
        )
    }

    // Also a provider, so each retrieval returns a new launcher.
    bind<MainActivityLauncher>() with provider { MainActivityLauncher.Impl() }
}
