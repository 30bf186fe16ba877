package com.jalrirel.android.onboarding

import com.jalrirel.android.device.device
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.onboarding.premiumactivate.internal.ActivatePremiumViewModel
import com.jalrirel.android.session.SessionClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val onboardingModule = DI.Module("OnboardingModule") {
    // Singleton, so every caller observes the same StateFlow. A second instance would not see this
    // one's refreshes.
    bind<OnboardingManager>() with singleton {
        OnboardingManager(
            persistenceService = instance(),
            mixpanel = instance()
        )
    }

    // The activation screen's view model, one per screen and launch arguments; the activation code
    // is the one the screen was launched with.
    bind<ActivatePremiumViewModel>() with viewModel {
        ActivatePremiumViewModel.Impl(
            session = instance<SessionClient>().requireSession(),
            device = device,
            appBilling = instance(),
            initialActivationCode = arguments.raw["ACTIVATION_CODE_KEY"] as String,
        ).also { it.startCoroutines() }
    }
}
