package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import org.kodein.di.DI.Module
import org.kodein.di.bind
import org.kodein.di.scoped
import org.kodein.di.singleton

import org.kodein.di.android.ActivityRetainedScope

import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher

import org.kodein.di.bindings.NoArgBindingDI

/**
 * Binds the MethodSelectDialogViewModel interface to Impl, built per Activity context.
 */
val SelectVehicleCreateMethodModule = Module("SelectVehicleCreateMethodModule") {

    // Every Impl receives defaultViewModelDispatcher.
    val creator: NoArgBindingDI<*>.() -> MethodSelectDialogViewModel.Impl = {
        MethodSelectDialogViewModel.Impl(defaultViewModelDispatcher())
    }

    // Registered under the interface type, while the binding itself produces Impl.
    // Activity-scoped singleton that resolves the view model through the activity's ViewModelStore
    bind<MethodSelectDialogViewModel>() with scoped(ActivityRetainedScope).singleton {
        // A cast that fails here throws ClassCastException for any Activity context that is not
        // androidx.appcompat.app.AppCompatActivity.
        val activity = context as androidx.appcompat.app.AppCompatActivity
        val factory = SimpleBlockViewModelProvider { creator(this) }
        androidx.lifecycle.ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)
            .get(MethodSelectDialogViewModel.Impl::class.java)
    }
}
