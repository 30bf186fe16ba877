/*
 * Declares the Kodein module for the splash and onboarding flow, binding each requested type to a
 * concrete implementation whose constructor arguments are resolved from the container through
 * instance(). The splash UI client, sensor question UI and user setup launcher use activity-scoped
 * singleton bindings, and the two view models use view-model bindings. The tracker, sell-on-launch
 * store and link data use Kodein providers, which build a new object on every lookup.
 */
package com.jalrirel.android.onboarding

import com.jalrirel.android.device.device
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.onboarding.askifhassensor.AskIfUserHasSensorUI
import com.jalrirel.android.onboarding.premiumactivate.internal.ActivatePremiumViewModel
import com.jalrirel.android.onboarding.resolveuser.SplashUserSetupLauncher
import com.jalrirel.android.onboarding.resolveuser.premiumactivate.PremiumActivateLinkData
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val SplashScreenModule = DI.Module("SplashScreenModule") {

    bind<SplashUiClient>() with activityScopedSingleton {
        FixdSplashUiClient(
            userSetupLauncher = instance(),
            billing = instance(),
            moshi = instance(),
            askIfUserHasSensorUI = instance(),
            browserLauncher = instance()
        )
    }

    bind<AskIfUserHasSensorUI>() with activityScopedSingleton {
        AskIfUserHasSensorUI.DialogFragmentImpl()
    }

    bind<SplashScreenViewModel>() with androidxViewModel {
        FixdSplashViewModel(
            defaultViewModelDispatcher(),
            sessionClient = instance(),
            userSetupMethodCache = FixdSplashViewModel.UserSetupMethodCache(),
            sellOnLaunchStore = instance(),
            premiumActivateLinkData = instance(),
            appBilling = instance(),
        )
    }

    bind<FirstLaunchTracker>() with provider {
        FirstLaunchTracker(
            mixpanel = instance(),
            persistence = instance()
        )
    }

    bind<SplashUserSetupLauncher>() with activityScopedSingleton {
        FixdSplashUserSetupLauncher(
            instance(),
            instance()
        )
    }

    bind<ActivatePremiumViewModel>() with viewModel {
        val session = requireSession()
        ActivatePremiumViewModel.Impl(
            session = session,
            device = device,
            billing = instance(),
            activationCodeKey = arguments["ACTIVATION_CODE_KEY"] as String
        )
    }

    //region Sell on Splash
    bind<FixdSplashViewModel.SellOnLaunchStore>() with provider {
        FixdSplashViewModel.SellOnLaunchStore(
            persistence = instance()
        )
    }
    //endregion

    bind<PremiumActivateLinkData>() with provider {
        PremiumActivateLinkData.Impl(
            deepLinkDataClient = instance()
        )
    }
}
