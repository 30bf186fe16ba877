/*
 * Declares a Kodein DI module that builds the diagnostic report screen's two view models. The
 * report view model is scoped per activity and fetched through the activity's viewModels delegate.
 * The confirmed-fix view model is one singleton for the whole container. Both factory functions
 * resolve their collaborators from the container when the instance is created.
 */
package com.jalrirel.android.diagnosticreport

import android.app.Activity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.internal.viewmodels.DiagnosticReportViewModel
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.zipcode.ZipCodeUtil
import kotlinx.coroutines.Dispatchers
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.DirectDIAware
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

val diagnosticReportModule = DI.Module("DiagnosticReportModule") {
    // One view model per activity, kept in the activity's ViewModelStore
    bind<DiagnosticReportViewModel>() with scoped<Activity>(ActivityRetainedScope).singleton {
        // The scope context must be an AppCompatActivity, or this cast throws ClassCastException.
        val activity = context as AppCompatActivity
        // Reading value forces the lazy delegate at once, so the binding returns the stored
        // instance.
        activity.viewModels<DiagnosticReportViewModel> {
            SimpleBlockViewModelProvider { createDiagnosticReportViewModel() }
        }.value
    }
    // This binding is not tied to an activity, so every injection receives the same instance.
    bind<ConfirmedFixViewModel>() with singleton { createConfirmedFixViewModel() }
}

private fun DirectDIAware.createDiagnosticReportViewModel() = DiagnosticReportViewModel(
    dispatcher = defaultViewModelDispatcher(),
    pullEventRepository = instance()
)

/**
 * It uses Dispatchers.Main rather than defaultViewModelDispatcher(), and takes its logger from
 * LogManager rather than from DI.
 */
private fun DirectDIAware.createConfirmedFixViewModel() = ConfirmedFixViewModel(
    dispatcher = Dispatchers.Main,
    zipCodeUtil = instance<ZipCodeUtil>(),
    mixpanel = instance<Mixpanel>(),
    logger = LogManager.getLogger(),
    graphQlClient = instance<GraphQlClient>(),
    persistenceService = instance<PersistenceService>()
)
