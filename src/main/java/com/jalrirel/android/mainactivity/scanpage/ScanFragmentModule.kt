/*
 * Registers scan-page bindings with Kodein: a maintenance-interval view model plus tap-to-scan
 * upsell logic and utility, each built from instances resolved from the enclosing container.
 */
package com.jalrirel.android.mainactivity.scanpage

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.mainactivity.scanpage.taptoscanupsell.FixdTapToScanUpsellUtil
import com.jalrirel.android.main.condition.TapToScanUpsellLogic
import com.jalrirel.android.mainactivity.scanpage.taptoscanupsell.TapToScanUpsellUtil
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val scanFragmentModule = DI.Module("ScanFragmentModule") {
    bind<MaintenanceIntervalFragmentViewModel>() with scoped(org.kodein.di.android.ActivityRetainedScope).singleton {
        // The view model is kept in the hosting activity's ViewModelStore
        val activity = context as AppCompatActivity
        // Reading value makes the factory block create the view model on first access, or returns
        // the one already stored.
        activity.viewModels<MaintenanceIntervalFragmentViewModel> {
            SimpleBlockViewModelProvider {
                MaintenanceIntervalFragmentViewModel(
                    defaultViewModelDispatcher(),
                    instance()
                )
            }
        }.value
    }
    // provider builds a fresh Impl on every retrieval, unlike the scoped singletons in this
    // module.
    bind<TapToScanUpsellLogic>() with provider {
        TapToScanUpsellLogic.Impl(instance(), instance(), instance())
    }
    // Created once per scope context and reused for later retrievals within it.
    bind<TapToScanUpsellUtil>() with scoped(org.kodein.di.android.ActivityRetainedScope).singleton {
        val billEvents = instance<AppBilling>()
        FixdTapToScanUpsellUtil(
            billEvents,
            instance(),
            instance()
        )
    }
}
