/*
 * Registers the logbook feature's dependencies in a Kodein container: a network API built from a
 * shared Retrofit, a repository, view models, an engagement service and activity-level UI helpers.
 * Each binding resolves its constructor arguments from the same container through instance(),
 * which picks them by the inferred parameter types. Every type they need must therefore be bound
 * here or in a module loaded alongside.
 */
package com.jalrirel.android.main.logbook

import com.jalrirel.android.activityScopedSingleton
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.main.logbook.api.LogbookApi
import com.jalrirel.android.main.logbook.engagement.LogbookEngagementService
import com.jalrirel.android.main.logbook.places.PlacesLogbookModule
import com.jalrirel.android.main.logbook.repository.DefaultLogbookRepository
import com.jalrirel.android.main.logbook.repository.LogbookRepository
import com.jalrirel.android.main.logbook.ui.DefaultLogEntryUIHelper
import com.jalrirel.android.main.logbook.ui.DefaultLogbookViewModel
import com.jalrirel.android.main.logbook.ui.DefaultSelectProblemsViewModel
import com.jalrirel.android.main.logbook.ui.LogEntryUIHelper
import com.jalrirel.android.main.logbook.ui.LogbookViewModel
import com.jalrirel.android.main.logbook.ui.SelectProblemViewModel
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.Retrofit

val LogbookModule = DI.Module("LogbookModule") {
    // importOnce adds the places bindings only if they are not already imported, so other modules
    // importing them too do not cause duplicate-binding errors.
    importOnce(PlacesLogbookModule)

    // Kodein's singleton builds the API lazily on first request and then reuses it. A Retrofit
    // must be bound under the "ApiRetrofit" tag.
    bind<LogbookApi>() with singleton {
        instance<Retrofit>("ApiRetrofit").create(LogbookApi::class.java)
    }

    bind<LogbookRepository>() with singleton {
        DefaultLogbookRepository(instance(), instance(), instance())
    }
    bind<LogbookViewModel>() with viewModel {
        DefaultLogbookViewModel(instance(), instance())
    }
    bind<LogbookEngagementService>() with singleton { LogbookEngagementService(instance()) }

    bind<SelectProblemViewModel>() with viewModel {
        DefaultSelectProblemsViewModel(instance(), instance())
    }
    // The injection context must be a BaseActivity here, otherwise the cast throws
    // ClassCastException when the helper is resolved.
    bind<LogEntryUIHelper>() with activityScopedSingleton {
        DefaultLogEntryUIHelper(
            context as BaseActivity,
            requireSession(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // Unlike the helper above, the launcher receives the context as is, with no cast.
    bind<LogbookLauncher>() with activityScopedSingleton { LogbookLauncher.Impl(context, instance(), instance()) }
}
