/*
 * Wires the confirmed-fix screen into Kodein DI. The view model is built from a config, the repair
 * estimate repo, the zip code util, persistence and the message bus. The config is parsed from the
 * context's primitive arguments under an activity-scoped singleton binding, and a tracker is also
 * bound.
 */
package com.jalrirel.android.repairs.confirmedfix

import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.repairs.RepairEstimateRepo
import com.jalrirel.android.repairs.RepairEstimatesModule
import com.jalrirel.android.repairs.confirmedfix.internal.ConfirmedFixTracker
import com.jalrirel.android.repairs.confirmedfix.internal.ConfirmedFixViewModel
import com.jalrirel.android.zipcode.ZipCodeUtil
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val ConfirmedFixModule = DI.Module("ConfirmedFixModule") {
    import(RepairEstimatesModule)

    bind<ConfirmedFixViewModel>() with viewModel {
        // Dependencies are resolved in this order before building the view model
        val config: ConfirmedFixConfig = instance()
        val repo: RepairEstimateRepo = instance()
        val zipCodeUtil: ZipCodeUtil = instance()
        val persistence: PersistenceService = instance()
        val bus: MessageBus = instance()
        ConfirmedFixViewModel.Impl(bus, config, repo, zipCodeUtil, persistence)
    }
    // The config is built by parsing the primitive arguments read from the DI context.
    bind<ConfirmedFixConfig>() with activityScopedSingleton {
        val args = context.getPrimitiveArgs()
        ConfirmedFixConfig.parseFromArgs(args)
    }
    // A Kodein provider runs this block on every lookup, so each request gets a new tracker.
    bind<ConfirmedFixTracker>() with provider {
        ConfirmedFixTracker(instance())
    }
}
