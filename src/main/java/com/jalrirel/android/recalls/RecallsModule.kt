/*
 * Registers the recall feature's dependencies in a Kodein module: the Retrofit API, the network
 * and composite repositories, the cache, the view model and the tracker. Provider bindings build a
 * new object on each lookup, and singleton bindings share one. Each CompositeRecallAlertRepo is
 * therefore new, but all of them share the single RecallAlertsCache.
 */
package com.jalrirel.android.recalls

import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.recalls.internal.api.CompositeRecallAlertRepo
import com.jalrirel.android.recalls.internal.api.NetworkRecallAlertRepo
import com.jalrirel.android.recalls.internal.api.RecallAlertApi
import com.jalrirel.android.recalls.internal.api.RecallAlertsCache
import com.jalrirel.android.recalls.internal.ui.RecallsTracker
import com.jalrirel.android.recalls.internal.ui.RecallsViewModel

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit

val recallsModule = DI.Module("RecallsModule") {
    // Recalls API services
    bind<RecallAlertApi>() with provider {
        // Requires a Retrofit bound under the tag "ApiRetrofit" in the same container.
        instance<Retrofit>("ApiRetrofit").create(RecallAlertApi::class.java)
    }

    // Repositories and cache
    bind<RecallAlertRepository>(tag = "Composite") with provider {
        CompositeRecallAlertRepo(
            cache = instance(),
            network = instance(tag = "Network")
        )
    }
    bind<NetworkRecallAlertRepo>(tag = "Network") with provider { NetworkRecallAlertRepo(instance()) }
    bind<RecallAlertsCache>() with singleton { RecallAlertsCache() }

    // UI
    bind<RecallsViewModel>() with singleton {
        RecallsViewModel(
            recallsRepo = instance(tag = "Composite"),
            dispatcher = defaultViewModelDispatcher(),
            selectedVehicleStore = instance()
        )
    }
    bind<RecallsTracker>() with provider { RecallsTracker(instance()) }
}
