/*
 * Declares the Kodein dependency module for active recalls. It pulls in recallsModule, then binds
 * the recall config, view model, launcher and tracker, resolving each constructor argument by type
 * from the same container.
 */
package com.jalrirel.android.recalls

import com.jalrirel.android.framework.controller.getArguments
import com.jalrirel.android.recalls.internal.ActiveRecallsConfig
import com.jalrirel.android.recalls.internal.ActiveRecallsViewModel
import com.jalrirel.android.recalls.internal.ui.RecallsTracker
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val RecallsAppModule = DI.Module("RecallsAppModule") {
    import(recallsModule)

    // The config comes from the arguments the current activity was started with
    bind<ActiveRecallsConfig>() with activityScopedSingleton {
        ActiveRecallsConfig.parseFromArgs(context.getArguments())
    }

    bind<ActiveRecallsViewModel>() with viewModel {
        // Both arguments are resolved by type, so each must have a binding here or in
        // recallsModule.
        ActiveRecallsViewModel.Impl(
            instance(),
            instance()
        )
    }

    bind<ActiveRecallLauncher>() with activityScopedSingleton {
        ActiveRecallLauncher.Impl(
            context,
            instance(),
            instance()
        )
    }

    // Kodein's provider builds a fresh tracker on every retrieval rather than sharing one.
    bind<RecallsTracker>() with provider {
        RecallsTracker(instance())
    }
}
