/*
 * Registers snackbar item providers under string tags and builds the activity-scoped view model
 * from them. Within the activity scope the view model is keyed by Arguments. It receives the
 * providers in list order and has its coroutines started before any caller gets it.
 */
package com.jalrirel.android.snackbar

import com.jalrirel.android.extensions.activityScope
import com.jalrirel.android.extensions.activityScopedSingletonWithArguments
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.snackbar.providers.TrackMyOrderSnackbarItemProvider
import com.jalrirel.android.snackbar.viewmodels.PriorityOrderSnackbarItemViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.provider
import org.kodein.di.scoped

val SnackbarModule = DI.Module("SnackbarModule") {

    // The tag lets the view model's list fetch this provider by name, and each lookup yields a new
    // instance.
    bind<SnackbarItemProvider>("TrackMyOrder") with
            provider { TrackMyOrderSnackbarItemProvider(instance(), instance()) }

    bind<SnackbarItemViewModel>() with scoped(activityScope).multiton { arguments: Arguments ->
        activityScopedSingletonWithArguments(arguments) {
            // This list order is what PriorityOrderSnackbarItemViewModel receives. A new provider
            // needs both a tagged binding and an entry here.
            val snackbarItemProviders: List<SnackbarItemProvider> = listOf(
                instance("TrackMyOrder")
            )

            // startCoroutines runs inside the construction block, so callers always receive a view
            // model that has already started.
            PriorityOrderSnackbarItemViewModel(snackbarItemProviders).apply { startCoroutines() }
        }
    }
}
