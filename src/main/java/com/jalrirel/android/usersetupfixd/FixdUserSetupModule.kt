/*
 * Defines the DI module for user setup. It imports UserSetupModule, supplies
 * FixdUserSetupUIInjectables, and binds UserSetupViewModel with the additional profile-details
 * form turned on. The view model's clients and config come from the container. The
 * androidxViewModel helper stores the view model in the activity's ViewModelStore, so one activity
 * gets one instance.
 */
package com.jalrirel.android.usersetupfixd

import android.app.Activity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.usersetup.UserSetupModule
import com.jalrirel.android.usersetup.UserSetupUIInjectables
import com.jalrirel.android.usersetup.UserSetupViewModel
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val FixdUserSetupModule = DI.Module("FixdUserSetupModule") {
    import(UserSetupModule)

    // provider builds a new instance on every retrieval.
    bind<UserSetupUIInjectables>() with provider { FixdUserSetupUIInjectables() }

    bind<UserSetupViewModel>() with androidxViewModel {
        UserSetupViewModel.Impl(
            defaultViewModelDispatcher(),
            shouldPerformAdditionalProfileDetailsForm =  true,
            userClient = instance(),
            userSetupConfig = instance(),
            sessionClient = instance()
        )
    }
}

// Activity-scoped singleton whose instance is held in the activity's ViewModelStore
private inline fun <reified VM : ViewModel> DI.Builder.androidxViewModel(
    noinline creator: NoArgBindingDI<Activity>.() -> VM
) = scoped<Activity>(ActivityRetainedScope).singleton {
    // Requires an AppCompatActivity; any other Activity makes the cast throw ClassCastException.
    val activity = context as AppCompatActivity
    // The factory block runs only when the store holds no VM yet, and it passes the singleton's
    // binding context so instance() calls resolve. .value forces the lazy lookup immediately.
    activity.viewModels<VM> { SimpleBlockViewModelProvider { creator(this@singleton) } }.value
}
