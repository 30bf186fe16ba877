/*
 * Sets up the Kodein dependency wiring for the issue-details screen. It pulls in
 * AdvancedDataModule, binds one MechanicHotlineButton per retained activity scope, and binds five
 * view models keyed by activity and argument map. Each view-model binding resolves its
 * dependencies inside withActivityBindingContext, builds the Impl, and calls startCoroutines
 * before returning it, so callers receive an instance that is already running.
 * ResolveIssueViewModel is the only view model that depends on the button binding.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.app.Activity
import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.diagnostic.SelectedIssueIdStore
import com.jalrirel.android.diagnostic.issuedetails.advanceddata.AdvancedDataModule
import com.jalrirel.android.diagnostic.issuedetails.issuefrequency.IssueFrequencyViewModel
import com.jalrirel.android.diagnostic.issuedetails.issueinformation.IssueInformationViewModel
import com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog.MoreDetailsDialogViewModel
import com.jalrirel.android.diagnostic.issuedetails.resources.ResourcesViewModel
import com.jalrirel.android.extensions.withActivityBindingContext
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.vehicle.VehicleRepository
import com.squareup.moshi.Moshi
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.bindings.Multiton
import org.kodein.di.bindings.Singleton
import org.kodein.di.instance
import org.kodein.type.generic

val FixdIssueDetailsModule = DI.Module("FixdIssueDetailsModule") {

    import(AdvancedDataModule)

    // ActivityRetainedScope with Activity as the context type gives one button per activity scope,
    // and that scope survives configuration changes. The null reference maker keeps the default
    // strong reference. The final true synchronizes creation, so concurrent first lookups do not
    // build two buttons.
    bind<MechanicHotlineButton>() with Singleton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<MechanicHotlineButton>(),
        null,
        true
    ) {
        // The launcher, billing and Moshi come from the container, so AppBilling, Moshi and
        // MechanicHotlineLauncher must be bound in a module this one is combined with.
        val launcher = instance<MechanicHotlineLauncher>()
        val billing = instance<AppBilling>()
        val moshi = instance<Moshi>()
        MechanicHotlineButton(
            billing,
            moshi,
            launcher
        )
    }

    // View models live per activity and per argument map; each one starts its coroutines once created.
    bind<ResourcesViewModel>() with Multiton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<ResourcesViewModel.Impl>(),
        null,
        true
    ) { arguments ->
        withActivityBindingContext(arguments) {
            // The argument map is the multiton key. Asking again with an equal map in the same
            // activity scope returns the cached view model, while a different map builds a new
            // one.
            val repository: PullEventRepository = instance()
            val store: SelectedIssueIdStore = instance()
            ResourcesViewModel.Impl(
                store,
                repository
            ).also {
                // This call sits inside the creator block, so it runs only when a new instance is
                // built. Cached lookups return the running view model without restarting it.
                it.startCoroutines()
            }
        }
    }

    bind<IssueFrequencyViewModel>() with Multiton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<IssueFrequencyViewModel.Impl>(),
        null,
        true
    ) { arguments ->
        withActivityBindingContext(arguments) {
            val context: Context = instance()
            // The argument map must carry an Int under this key. For example, a map holding 42
            // under the key builds a view model for issue 42. A missing key yields null and the
            // cast throws, so the binding fails to resolve.
            val issueId: Int = this.arguments["ISSUE_FREQUENCY_ISSUE_ID_KEY"] as Int
            val billing: AppBilling = instance()
            val repository: PullEventRepository = instance()
            val store: SelectedVehicleStore = instance()
            val vehicleRepository: VehicleRepository = instance()
            IssueFrequencyViewModel.Impl(
                context,
                issueId,
                billing,
                repository,
                vehicleRepository,
                store
            ).also {
                // The issue id is fixed when the instance is created. Showing another issue needs
                // a different argument map, which gives a separate instance.
                it.startCoroutines()
            }
        }
    }

    bind<MoreDetailsDialogViewModel>() with Multiton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<MoreDetailsDialogViewModel.Impl>(),
        null,
        true
    ) { arguments ->
        withActivityBindingContext(arguments) {
            val repository: PullEventRepository = instance()
            val mixpanel: Mixpanel = instance()
            val store: SelectedIssueIdStore = instance()
            val logger: Logger = instance()
            MoreDetailsDialogViewModel.Impl(
                store,
                repository,
                mixpanel,
                logger,
            ).also {
                it.startCoroutines()
            }
        }
    }

    bind<IssueInformationViewModel>() with Multiton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<IssueInformationViewModel.Impl>(),
        null,
        true
    ) { arguments ->
        withActivityBindingContext(arguments) {
            val context: Context = instance()
            val billing: AppBilling = instance()
            // Unlike the other dependencies here, the session comes from requireSession rather
            // than from instance().
            val session: Session = requireSession()
            val store: SelectedIssueIdStore = instance()
            val config: DiagnosticReportConfig = instance()
            val repository: PullEventRepository = instance()
            val freezeFramesRepo: FreezeFramesRepository = instance()
            IssueInformationViewModel.Impl(
                store,
                context,
                billing,
                config,
                session,
                repository,
                freezeFramesRepo
            ).also {
                // Freeze frames, billing and the diagnostic report config are all in place before
                // any coroutine starts, because they are constructor parameters.
                it.startCoroutines()
            }
        }
    }

    bind<ResolveIssueViewModel>() with Multiton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<ResolveIssueViewModel.Impl>(),
        null,
        true
    ) { arguments ->
        withActivityBindingContext(arguments) {
            val context: Context = instance()
            val session: Session = requireSession()
            val config: DiagnosticReportConfig = instance()
            val repository: PullEventRepository = instance()
            val freezeFramesRepo: FreezeFramesRepository = instance()
            val store: SelectedVehicleStore = instance()
            // This resolves the activity-scoped button bound at the top of the module, not a fresh
            // one, so the button is shared within that scope.
            val mechanicHotlineButton: MechanicHotlineButton = instance()

            ResolveIssueViewModel.Impl(
                context,
                session,
                config,
                store,
                repository,
                freezeFramesRepo,
                mechanicHotlineButton
            ).also {
                // As with the other bindings, coroutines start only once per cached instance,
                // keyed by activity and argument map.
                it.startCoroutines()
            }
        }
    }
}
