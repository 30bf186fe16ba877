/*
 * Kodein module that binds the main pull view model and two vehicle-lookup collaborators, filling
 * each constructor with the session (or its user id), the device and type-resolved dependencies.
 */
package com.jalrirel.android.mainpull

import com.jalrirel.android.device.getDevice
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.ralretor.viewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.getUserId
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val MainPullModule = DI.Module("MainPullModule") {
    // Activity-scoped view model built per argument map; its coroutines are started once created
    bind<MainPullViewModel>() with viewModel {
        // Each bare instance() is resolved from the matching constructor parameter's declared
        // type, so two parameters of the same type would receive the same binding.
        MainPullViewModel.Impl(
            requireSession(),
            getDevice(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<DeduceVehicleHelper>() with activityScopedSingleton {
        DeduceVehicleHelper.Impl(
            requireSession(),
            instance(),
            instance(),
            instance(),
            instance(),
        )
    }

    bind<DeduceVehicleVinDetailsUtil>() with activityScopedSingleton {
        DeduceVehicleVinDetailsUtil.Impl(
            instance<SessionClient>().requireSession().getUserId(),
            instance(),
            instance()
        )
    }
}
