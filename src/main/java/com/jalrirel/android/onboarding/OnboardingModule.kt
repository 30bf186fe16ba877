package com.jalrirel.android.onboarding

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
}
