/*
 * Kodein module for vehicle selection: the presenter and UI implementation are bound as
 * activity-scoped singletons, and the dialog view model is built through the androidx view model
 * mechanism.
 */
package com.jalrirel.android.selectvehicle

import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.selectvehicle.internal.SelectVehicleDialogPresenter
import com.jalrirel.android.selectvehicle.internal.SelectVehicleUIImpl
import com.jalrirel.android.selectvehicle.internal.VehicleSelectDialogViewModel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val SelectVehicleModule = DI.Module("SelectVehicleModule") {

  bind<SelectVehicleDialogPresenter>() with
      activityScopedSingleton { SelectVehicleDialogPresenter.Impl() }

  bind<SelectVehicleUI>() with
      // The constructor argument is resolved from the container by its inferred parameter type.
      activityScopedSingleton { SelectVehicleUIImpl(instance()) }

  bind<VehicleSelectDialogViewModel>() with
      androidxViewModel {
        // Both trailing instance() calls are resolved by type, in the constructor's parameter
        // order.
        VehicleSelectDialogViewModel.Impl(defaultViewModelDispatcher(), requireSession(), instance(), instance())
      }

}
