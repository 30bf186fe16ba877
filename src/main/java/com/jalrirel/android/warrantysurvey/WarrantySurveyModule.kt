/*
 * Registers the warranty survey's dependency-injection bindings: an activity-scoped view model,
 * the UI that shows the survey, and an engagement tracker. The view model binding resolves its
 * Impl through ViewModelProvider. That provider keeps the Impl in the AppCompatActivity's
 * ViewModelStore and builds it with the factory lambda declared first. The UI and engagement
 * bindings are plain providers that build new objects on every lookup.
 */
package com.jalrirel.android.warrantysurvey

import org.kodein.di.bindings.Singleton
import org.kodein.di.bindings.NoArgBindingDI
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.warrantysurvey.internal.WarrantySurveyEngagement
import com.jalrirel.android.warrantysurvey.internal.WarrantySurveyVM
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.type.generic
import org.kodein.di.android.ActivityRetainedScope

val WarrantySurveyModule = DI.Module("WarrantySurveyModule") {
    // Shared factory that the view model binding runs through the store; it takes the dispatcher
    // from defaultViewModelDispatcher and resolves the remaining dependency from the container.
    val createWarrantySurveyVM: NoArgBindingDI<Activity>.() -> WarrantySurveyVM.Impl = {
        WarrantySurveyVM.Impl(
            defaultViewModelDispatcher(),
            instance()
        )
    }
    // One view model per activity, kept in that activity's ViewModelStore
    bind<WarrantySurveyVM>() with Singleton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<WarrantySurveyVM.Impl>(),
        null,
        true
    ) {
        // The binding context must be an AppCompatActivity to reach its ViewModelStore; any other Activity fails
        // this cast with ClassCastException.
        val activity = context as AppCompatActivity
        // The factory runs only when the store has no Impl under its class key; otherwise get
        // returns the stored instance.
        ViewModelProvider(
            activity.viewModelStore,
            SimpleBlockViewModelProvider { createWarrantySurveyVM(this) },
            CreationExtras.Empty
        ).get(WarrantySurveyVM.Impl::class.java)
    }
    // A provider, not a singleton, so each lookup yields a new DialogFragmentImpl.
    bind<WarrantySurveyUI>() with provider {
        WarrantySurveyUI.DialogFragmentImpl()
    }
    // Also rebuilt on every lookup, with its one dependency resolved from the container.
    bind<WarrantySurveyEngagement>() with provider {
        WarrantySurveyEngagement.TrackingEndpointImpl(
            instance()
        )
    }
}
