/*
 * Registers the Kodein binding that builds the issue-select view model, keyed by the activity and
 * an argument map.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.app.Activity
import com.jalrirel.android.extensions.activityScopedSingletonWithArguments
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.bindings.Multiton
import org.kodein.di.instance
import org.kodein.type.generic

val IssueSelectModule = DI.Module("IssueSelectModule") {
    // One view model per activity and argument map; coroutines start once it is created.
    bind<IssueSelectLegacyViewModel>() with Multiton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<IssueSelectLegacyViewModel>(),
        null,
        true
    ) { arguments ->
        activityScopedSingletonWithArguments(arguments) {
            // Both constructor values are resolved from directDI by type, so a
            // DiagnosticReportConfig and a PullEventRepository must be bound in the container. The
            // instance is handed out only after startCoroutines has been called on it.
            IssueSelectLegacyViewModel(
                config = directDI.instance(),
                pullEventRepository = directDI.instance()
            ).apply {
                startCoroutines()
            }
        }
    }
}
