/*
 * Registers a Kodein DI binding that supplies VehicleSelectDialogViewModel as an Impl obtained
 * through the activity's viewModels delegate. The binding is one singleton per Activity within
 * ActivityRetainedScope. The factory block passes in a default dispatcher, the result of
 * requireSession() and two further instances taken from the container.
 */
package com.jalrirel.android.vehicleui.selectregisteredvehicle

import android.app.Activity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

val SelectVehicleModule = DI.Module("SelectVehicleModule") {

    bind<VehicleSelectDialogViewModel>() with scoped<Activity>(ActivityRetainedScope).singleton {
        // The view model is kept in the hosting activity's ViewModelStore
        val activity = context as AppCompatActivity
        // Reading .value forces the lazy delegate, so the Impl is created or reused at binding
        // time; this cast throws for any activity that is not an AppCompatActivity.
        activity.viewModels<VehicleSelectDialogViewModel.Impl> {
            SimpleBlockViewModelProvider {
                VehicleSelectDialogViewModel.Impl(
                    defaultViewModelDispatcher(),
                    requireSession(),
                    instance(),
                    instance()
                )
            }
        }.value
    }
}
