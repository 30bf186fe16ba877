/*
 * Registers the diagnostic report screens' dependencies in a Kodein DI module, binding footer
 * helpers, view models and shared helpers. Every instance() call resolves a constructor argument
 * by its type from the DI graph this module joins, so each such type needs a binding there.
 */
package com.jalrirel.android.diagnostic

import com.jalrirel.android.commonfooter.DisabledFooterBindingUtil
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.diagnostic.issuedetails.IssueIdPremiumCombo
import com.jalrirel.android.diagnostic.issueselect.FixdIssueSelectFooterBindingUtil
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val FixdDiagnosticReportModule = DI.Module("FixdDiagnosticReportModule") {
    // Two FooterBindingUtil bindings share a type and differ only by tag, so consumers must ask
    // with the exact tag string; provider builds a new object per request.
    bind<FooterBindingUtil>(tag = "IssueSelect") with provider {
        FixdIssueSelectFooterBindingUtil(
            context = instance(),
            config = instance(),
            footerButtonFactory = instance()
        )
    }
    // Each request returns the same DisabledFooterBindingUtil reference, not a new object.
    bind<FooterBindingUtil>(tag = "IssueDetails") with provider {
        DisabledFooterBindingUtil
    }

    bind<FutureProblemsLegacyViewModel>() with viewModel {
        FutureProblemsLegacyViewModel(appBilling = instance())
    }

    // Bound under the interface with Impl as the concrete class, so consumers depend only on
    // IssueIdPremiumCombo.
    bind<IssueIdPremiumCombo>() with activityScopedSingleton {
        IssueIdPremiumCombo.Impl(
            selectedIssueIdStore = instance(),
            messageBus = instance(),
            billing = instance(),
        )
    }

    bind<DiagnosticReportConfirmedFixViewModel>() with viewModel {
        DiagnosticReportConfirmedFixViewModel.Impl(
            context = instance(),
            messageBus = instance(),
            config = instance(),
            repairEstimateRepo = instance(),
            zipCodeUtil = instance(),
            persistenceService = instance(),
            billing = instance()
        )
    }

    bind<DiagnosticReportShareScanUtil>() with activityScopedSingleton {
        DiagnosticReportShareScanUtil.Impl(
            config = instance(),
            zipCodeUtil = instance(),
            scanPdfRepo = instance(),
            mixpanel = instance()
        )
    }
}
