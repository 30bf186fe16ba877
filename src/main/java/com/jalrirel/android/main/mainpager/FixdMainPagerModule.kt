/*
 * Registers Kodein bindings that build the main pager view model from a maintenance page item, a
 * premium home item, a feature repository and a list of page-selected listeners. The store and
 * tracker are singletons, so their state is shared with anything else resolving them.
 */
package com.jalrirel.android.main.mainpager

import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.main.mainpager.pageritem.MaintenancePageItem
import com.jalrirel.android.main.mainpager.pageritem.PremiumHomeItem
import com.jalrirel.android.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.serialization.persistance.PersistenceService
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val FixdMainPagerModule = DI.Module("FixdMainPagerModule") {

    // A provider binding builds a new PremiumHomeItem on every lookup, so each view model gets its
    // own instance.
    bind<PremiumHomeItem>() with provider {
        PremiumHomeItem(instance<Context>(), instance<AppBilling>())
    }

    bind<SeenPremiumHomeStore>() with singleton {
        SeenPremiumHomeStore(instance<Context>())
    }

    bind<PremiumHomeSellPageTracker>() with singleton {
        PremiumHomeSellPageTracker(instance<AppBilling>(), instance<PremiumHomeEngagement>())
    }

    // The tag keeps this binding apart from other bindings of the same interface, and lookups must
    // pass the same tag to resolve it.
    bind<MainPagerView.MainPageSelectedListener>(tag = "WearItems") with activityScopedSingleton {
        WearItemsSurveyPagerListener(instance<PersistenceService>(), instance<AppAbTester>())
    }

    bind<MainPagerViewModel>() with viewModel {
        // Listeners are resolved before the view model's own dependencies.
        val onPageSelectedListeners = listOf(
            instance<SeenPremiumHomeStore>(),
            instance<EngagementPagerListener>(),
            instance<PremiumHomeSellPageTracker>(),
            instance<MainPagerView.MainPageSelectedListener>(tag = "WearItems")
        )
        // Kodein throws at resolution time if any requested type has no binding in the container.
        FixdMainPagerViewModel(
            instance<MaintenancePageItem>(),
            instance<PremiumHomeItem>(),
            onPageSelectedListeners,
            instance<FeaturesRepository>()
        )
    }
}
