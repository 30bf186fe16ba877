/*
 * Registers Kodein bindings for VIN entry: a fresh validator on each lookup, and one view model
 * and one UI per activity, where the view model comes from the activity's ViewModelStore and is
 * seeded from launch arguments.
 */
package com.jalrirel.android.vinentry

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.framework.controller.getArguments
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vinentry.internal.UIVinValidator
import com.jalrirel.android.vinentry.internal.VinEntryUIImpl
import com.jalrirel.android.vinentry.internal.VinEntryViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val VinEntryModule = DI.Module("VinEntryModule") {
    // A new validator is built on every lookup, so callers never share one.
    bind<UIVinValidator>() with provider {
        UIVinValidator.Impl()
    }

    // Cached once per activity scope; the context cast throws ClassCastException unless the
    // activity is an AppCompatActivity.
    bind<VinEntryViewModel>() with scoped<Activity>(AndroidScopes.activity).singleton {
        val activity = this.context as AppCompatActivity

        // ViewModelLazy reuses any model already in the activity's ViewModelStore, so the factory
        // runs only on first creation.
        ViewModelLazy(
            viewModelClass = VinEntryViewModel.Impl::class,
            storeProducer = activity::getViewModelStore,
            factoryProducer = {
                SimpleBlockViewModelProvider {
                    VinEntryViewModel.Impl(
                        defaultDispatcher = defaultViewModelDispatcher(this),
                        initialVin = getArguments(activity).raw["ENTER_VIN_ACTIVITY_VIN_KEY"] as? String,
                        vehicleRepository = instance<VehicleRepository>(),
                    )
                }
            }
        ).value
    }

    bind<VinEntryUI>() with scoped<Activity>(AndroidScopes.activity).singleton {
        VinEntryUIImpl(
            serializationService = instance<SerializationService>()
        )
    }
}
