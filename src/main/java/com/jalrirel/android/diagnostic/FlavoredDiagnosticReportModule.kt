/*
 * Kodein DI module that wires footer helpers and view models for the diagnostic report screens,
 * with every dependency resolved by type through instance(). Two FooterBindingUtil bindings share
 * a type and are told apart only by their "IssueSelect" and "IssueDetails" tags. Lifetimes differ:
 * provider bindings build on each retrieval, while IssueIdPremiumCombo is kept per activity.
 */
package com.jalrirel.android.diagnostic

import com.jalrirel.android.commonfooter.DisabledFooterBindingUtil
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.diagnostic.issuedetails.IssueIdPremiumCombo
import com.jalrirel.android.diagnostic.issueselect.SharedFixdCraftsmanIssueSelectFooterBindingUtil
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val FlavoredDiagnosticReportModule = DI.Module("FlavoredDiagnosticReportModule") {
    // Callers must request this tag; an untagged FooterBindingUtil lookup matches neither binding.
    bind<FooterBindingUtil>("IssueSelect") with provider {
        SharedFixdCraftsmanIssueSelectFooterBindingUtil(
            config = instance(), featuresRepository = instance(), footerButtonFactory = instance()
        )
    }
    // The provider returns the same DisabledFooterBindingUtil reference on every retrieval.
    bind<FooterBindingUtil>("IssueDetails") with provider { DisabledFooterBindingUtil }

    // Activity-scoped, per-arguments view model; coroutines are started on creation
    bind<FutureProblemsViewModel>() with viewModel {
        FutureProblemsViewModel(
            appBilling = instance()
        )
    }
    // One Impl per activity, so the screens of one activity share its selected-issue state.
    bind<IssueIdPremiumCombo>() with activityScopedSingleton {
        IssueIdPremiumCombo.Impl(
            selectedIssueIdStore = instance(),
            messageBus = instance(),
            appBilling = instance()
        )
    }
    bind<DiagnosticReportConfirmedFixViewModel>() with viewModel {
        // Exposed as the interface, so callers depend only on
        // DiagnosticReportConfirmedFixViewModel, not on Impl.
        DiagnosticReportConfirmedFixViewModel.Impl(
            messageBus = instance(),
            diagnosticReportConfig = instance(),
            confirmedFixRepository = instance(),
            selectedVehicle = instance(),
            appBilling = instance(),
            featuresRepository = instance()
        )
    }
}
