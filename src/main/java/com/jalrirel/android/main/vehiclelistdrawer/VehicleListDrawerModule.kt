package com.jalrirel.android.main.vehiclelistdrawer

import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val VehicleListDrawerModule = DI.Module(name = "VehicleListDrawerModule") {
    // One view model per activity and arguments; coroutines are started on creation
    bind<VehicleListDrawerViewModel>() with viewModel {
        // The user id is read once, when the view model is built, so a later session change does
        // not reach this instance.
        DefaultVehicleListDrawerViewModel(
            requireSession().userId,
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // One edit helper per activity, bound to that activity
    bind<VehicleDrawerVehicleEditHelper>() with activityScopedSingleton {
        // This cast throws ClassCastException if the scoped context is not a BaseActivity.
        VehicleDrawerVehicleEditHelper.Impl(
            context as BaseActivity,
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
