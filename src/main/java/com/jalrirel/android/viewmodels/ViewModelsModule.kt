package com.jalrirel.android.viewmodels

import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.viewmodels.lastcleared.LastClearedViewModel
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * The view models that the main screen and the timeline page share: one of each, so the
 * timeline follows the mileage that either screen loads.
 */
val viewModelsModule = DI.Module("ViewModelsModule") {
    bind<MileageViewModel>() with singleton {
        MileageViewModel(defaultViewModelDispatcher(), instance(), instance(), instance())
    }
    // each screen that asks gets its own, loaded from the Play Billing engine when it reloads
    bind<PremiumViewModel>() with provider { PremiumViewModel(defaultViewModelDispatcher(), instance()) }
    // the scan's freeze frames, which the main screen's scanner sets and the report reads
    bind<FreezeFramesViewModel>() with singleton {
        FreezeFramesViewModel(defaultViewModelDispatcher(), instance(), instance())
    }
    // the distance driven since the codes were last cleared, from the logbook's scans (asked for by
    // the last-cleared card of the no-code hub and of the buyer's guide)
    bind<LastClearedViewModel>() with singleton {
        LastClearedViewModel(defaultViewModelDispatcher(), instance(), instance())
    }
    bind<TimelineViewModel>() with singleton {
        TimelineViewModel(instance(), instance(), instance(), instance(), instance())
    }
}
