/*
 * Wires the diagnostic flowchart's dependencies into a Kodein module: the tracking endpoint feeds
 * FlowchartEngagement, which the view model uses alongside the Context, while arguments read from
 * the context become ActivityArgs that CallToActionClient combines with the hotline launcher and
 * paywall client.
 */
package com.jalrirel.android.diagnosticflowchart

import android.content.Context
import com.jalrirel.android.activityScopedSingleton
import com.jalrirel.android.diagnosticflowchart.internal.FlowchartEngagement
import com.jalrirel.android.diagnosticflowchart.internal.data.ActivityArgs
import com.jalrirel.android.diagnosticflowchart.internal.ui.CallToActionClient
import com.jalrirel.android.diagnosticflowchart.internal.ui.DiagnosticFlowchartViewModel
import com.jalrirel.android.framework.controller.arguments
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val DiagnosticFlowchartModule: DI.Module = DI.Module(
    name = "DiagnosticFlowchartModule"
) {
    // A provider binding builds a fresh FlowchartEngagement on every lookup, so engagement
    // instances are not shared between consumers.
    bind<FlowchartEngagement>() with provider {
        FlowchartEngagement(instance<TrackingEndpoint>())
    }
    bind<DiagnosticFlowchartViewModel>() with viewModel {
        DiagnosticFlowchartViewModel(
            instance<Context>(),
            instance<FlowchartEngagement>()
        )
    }
    bind<ActivityArgs>() with activityScopedSingleton {
        ActivityArgs(context.arguments)
    }
    // Resolves ActivityArgs through the binding above, so this client works from the arguments
    // parsed from the context.
    bind<CallToActionClient>() with activityScopedSingleton {
        CallToActionClient(
            instance<ActivityArgs>(),
            instance<MechanicHotlineLauncher>(),
            instance<PaywallClient>()
        )
    }
}
