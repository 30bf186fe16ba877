package com.jalrirel.android.main.mainpager

import android.app.Activity
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.ActivityRetainedScope

val MainPagerModule = DI.Module("MainPagerModule") {
    bind<EngagementPagerListener>() with provider {
        EngagementPagerListener(mixpanel = instance())
    }
    bind<SeenPremiumHomeStore>() with singleton {
        SeenPremiumHomeStore(instance())
    }
    bind<PremiumHomeSellPageTracker>() with singleton {
        PremiumHomeSellPageTracker(appBilling = instance(), premiumHomeEngagement = instance())
    }
    // Built once per Activity in the ActivityRetainedScope scope, so all fragments of one Activity share these
    // listeners. The two stores are app-wide singletons, but each Activity's list gets its own
    // EngagementPagerListener.
    bind<List<MainPagerFragment.MainPageSelectedListener>>() with scoped<Activity>(ActivityRetainedScope).singleton {
        listOf(
            instance<SeenPremiumHomeStore>(),
            instance<EngagementPagerListener>(),
            instance<PremiumHomeSellPageTracker>()
        )
    }
    // One view model per Activity in the ActivityRetainedScope scope, shared by that Activity's fragments.
    bind<MainPagerViewModel>() with scoped<Activity>(ActivityRetainedScope).singleton {
        FixdMainPagerViewModel(
            context = instance(),
            dispatcher = defaultViewModelDispatcher(),
            selectedVehicleStore = instance(),
            wearItemsRepo = instance(),
            seenPremiumHomeStore = instance(),
            appBilling = instance(),
            abTester = instance()
        )
    }
    bind<MainPagerChildFragments>() with provider {
        FixdMainPagerChildFragments
    }
}
