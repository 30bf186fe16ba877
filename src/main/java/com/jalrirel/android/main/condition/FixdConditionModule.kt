/*
 * Declares a Kodein DI module that tells the container how to build the scan screen's recent-pull
 * view model and the tap-to-scan upsell logic and helper, with each constructor argument resolved
 * from the container by instance().
 */
package com.jalrirel.android.main.condition

import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.main.condition.diagnostic.FixdTapToScanUpsellUtil
import com.jalrirel.android.main.condition.diagnostic.ScanFragmentRecentPullViewModel
import com.jalrirel.android.main.condition.diagnostic.TapToScanUpsellUtil
import org.kodein.di.*

val ConditionModule = DI.Module("ConditionModule") {
    // The third argument comes from defaultViewModelDispatcher rather than from the container.
    bind<ScanFragmentRecentPullViewModel>() with androidxViewModel {
        ScanFragmentRecentPullViewModel.Impl(
            instance(), instance(), defaultViewModelDispatcher());
    }
    // Kodein's provider builds a new TapToScanUpsellLogic.Impl on every lookup, so no state is
    // shared between lookups.
    bind<TapToScanUpsellLogic>() with provider {
        TapToScanUpsellLogic.Impl(instance(), instance(), instance());
    }
    bind<TapToScanUpsellUtil>() with activityScopedSingleton {
        FixdTapToScanUpsellUtil(instance(), instance(), instance())
    }
}
