/*
 * Registers a DI binding that supplies the activity's VehiclePickerViewModel.Impl as
 * VehiclePickerViewModel, one per ActivityRetainedScope context. The instance is built through the
 * AndroidX viewModels store with its dispatcher, session and vehicles dependencies.
 */
package com.jalrirel.android.vehiclepicker

import android.app.Activity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.vehiclepicker.internal.VehiclePickerViewModel
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.bindings.Singleton
import org.kodein.di.instance
import org.kodein.type.generic

val VehiclePickerModule = DI.Module("VehiclePickerModule") {
  // Scoped singleton with explicit context, no ref maker, synchronized creation.
  bind<VehiclePickerViewModel>() with Singleton(
      ActivityRetainedScope,
      generic<Activity>(),
      true,
      generic<VehiclePickerViewModel.Impl>(),
      null,
      true
  ) {
    // Throws ClassCastException if the context Activity is not an AppCompatActivity.
    val activity = context as AppCompatActivity
    val viewModel: VehiclePickerViewModel.Impl by activity.viewModels {
      SimpleBlockViewModelProvider {
        VehiclePickerViewModel.Impl(
            dispatcher = defaultViewModelDispatcher(this),
            session = requireSession(this),
            vehicles = instance()
        )
      }
    }
    // Reading the lazy delegate here creates or fetches the store's instance; the factory block
    // runs only when the store has none.
    viewModel
  }
}
