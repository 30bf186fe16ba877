/*
 * Declares a Kodein DI module for manual diagnostics that binds a fresh FlowchartEngagement per
 * lookup, activity-scoped ActivityArgs and CallToActionClient, and a view model, each filled from
 * the same container.
 */
package com.jalrirel.android.manualdiagnostics

import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.diagnosticflowchart.internal.FlowchartEngagement
import com.jalrirel.android.manualdiagnostics.internal.data.ActivityArgs
import com.jalrirel.android.manualdiagnostics.internal.ui.CallToActionClient
import com.jalrirel.android.manualdiagnostics.internal.ui.DiagnosticFlowchartViewModel

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val manualDiagnosticsModule = DI.Module(name = "ManualDiagnosticsModule") {
    // Because this is a provider, every lookup builds a new FlowchartEngagement, so callers never
    // share one.
    bind<FlowchartEngagement>() with provider {
        FlowchartEngagement(instance())
    }

    bind<ActivityArgs>() with activityScopedSingleton {
        // The arguments come from primitiveArgs on the context of the scope being resolved.
        ActivityArgs(context.primitiveArgs)
    }

    bind<CallToActionClient>() with activityScopedSingleton {
        CallToActionClient(
            instance(),
            instance(),
            instance()
        )
    }

    // Resolved through the activity's ViewModelStore so the instance survives configuration changes.
    bind<DiagnosticFlowchartViewModel>() with androidxViewModel {
        // The binding is typed as DiagnosticFlowchartViewModel, so consumers see only that type,
        // not Impl.
        DiagnosticFlowchartViewModel.Impl(instance(), instance())
    }
}
