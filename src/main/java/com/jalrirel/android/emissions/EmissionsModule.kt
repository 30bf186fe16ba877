/*
 * Registers the emissions precheck and survey view models and the precheck tracker with the Kodein
 * container; each pulls its constructor dependencies from the container through instance().
 */
package com.jalrirel.android.emissions

import com.jalrirel.android.emissions.internal.EmissionsPrecheckTracker
import com.jalrirel.android.emissions.internal.EmissionsPrecheckViewModel
import com.jalrirel.android.emissions.internal.survey.EmissionsSurveyViewModel
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val EmissionsModule = DI.Module(name = "EmissionsModule") {
    bind<EmissionsPrecheckViewModel>() with androidxViewModel {
        // The dispatcher comes from defaultViewModelDispatcher(); the type resolved by instance()
        // is inferred from the Impl constructor parameter.
        EmissionsPrecheckViewModel.Impl(
            defaultViewModelDispatcher(),
            instance()
        )
    }
    // Kodein's provider builds a new tracker on every retrieval instead of sharing one.
    bind<EmissionsPrecheckTracker>() with provider {
        EmissionsPrecheckTracker(instance())
    }
    // The viewModel binding starts the model's coroutines once it is created.
    bind<EmissionsSurveyViewModel>() with viewModel {
        EmissionsSurveyViewModel.Impl(instance())
    }
}
