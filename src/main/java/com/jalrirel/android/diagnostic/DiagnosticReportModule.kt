/*
 * Kodein module that wires the diagnostic report screens. The config and the selected-issue store
 * are activity-scoped singletons, so every injection within one activity shares a single instance.
 * The UI binding gives a new object on each request. It also pulls in the issue-select and
 * issue-details bindings.
 */
package com.jalrirel.android.diagnostic

import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.diagnostic.issuedetails.IssueDetailsModule
import com.jalrirel.android.diagnostic.issueselect.IssueSelectModule
import com.jalrirel.android.diagnosticreport.DiagnosticReportFromLogbookUI
import org.kodein.di.DI
import org.kodein.di.android.activityScopedSingleton
import org.kodein.di.bind
import org.kodein.di.provider

val DiagnosticReportModule = DI.Module("DiagnosticReportModule") {
    // Built once per activity from that activity's primitive arguments.
    bind<DiagnosticReportConfig>() with activityScopedSingleton { DiagnosticReportConfig.fromArgs(getPrimitiveArgs(context)) }

    // One shared store per activity keeps the selected issue id the same for every consumer in it.
    bind<SelectedIssueIdStore>() with activityScopedSingleton { SelectedIssueIdStore() }

    // Provider, so each retrieval creates a new instance.
    bind<DiagnosticReportFromLogbookUI>() with provider { DiagnosticReportFromLogbookUIImpl() }

    import(IssueSelectModule)

    import(IssueDetailsModule)
}
