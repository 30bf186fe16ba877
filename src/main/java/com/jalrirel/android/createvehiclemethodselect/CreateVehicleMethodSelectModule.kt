/*
 * Registers Kodein bindings for choosing how a vehicle is created: a view model built from a
 * dispatcher, the current session and one injected dependency, plus a presenter and the public UI
 * implementation.
 */
package com.jalrirel.android.createvehiclemethodselect

import com.jalrirel.android.createvehiclemethodselect.internal.MethodSelectDialogPresenter
import com.jalrirel.android.createvehiclemethodselect.internal.MethodSelectDialogViewModel
import com.jalrirel.android.createvehiclemethodselect.internal.SelectCreateVehicleMethodUIImpl
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val CreateVehicleMethodSelectModule = DI.Module("CreateVehicleMethodSelectModule") {
    bind<MethodSelectDialogViewModel>() with androidxViewModel {
        // The third argument comes from instance(), resolved by type from the container, so a
        // matching binding must exist or lookup fails.
        MethodSelectDialogViewModel.Impl(
            defaultViewModelDispatcher(),
            requireSession(),
            instance()
        )
    }

    bind<MethodSelectDialogPresenter>() with activityScopedSingleton { MethodSelectDialogPresenter.Impl() }
    bind<SelectCreateVehicleMethodUI>() with activityScopedSingleton { SelectCreateVehicleMethodUIImpl(instance()) }
}
