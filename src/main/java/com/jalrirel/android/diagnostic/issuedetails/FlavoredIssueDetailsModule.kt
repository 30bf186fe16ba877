/*
 * Declares a Kodein DI module for the issue-details screens that pulls in the advanced-data
 * bindings and registers one factory per view model. Most view models share collaborators such as
 * the selected issue id store and the pull event repository, which are resolved by type through
 * instance(). The hotline button is bound separately so that the resolve-issue view model receives
 * it as a dependency instead of building it.
 */
package com.jalrirel.android.diagnostic.issuedetails

import com.jalrirel.android.diagnostic.issuedetails.advanceddata.advancedDataModule
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.MechanicHotlineButton
import com.jalrirel.android.diagnostic.issuedetails.issuefrequency.IssueFrequencyViewModel
import com.jalrirel.android.diagnostic.issuedetails.issueinformation.IssueInformationViewModel
import com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog.MoreDetailsDialogViewModel
import com.jalrirel.android.diagnostic.issuedetails.resolveissue.ResolveIssueViewModel
import com.jalrirel.android.diagnostic.issuedetails.resources.ResourcesViewModel
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val FlavoredIssueDetailsModule = DI.Module("FlavoredIssueDetailsModule") {
    import(advancedDataModule)

    // ResolveIssueViewModel below gets this button through instance(), so removing or changing
    // this binding breaks that factory when it is resolved.
    bind<MechanicHotlineButton>() with activityScopedSingleton {
        MechanicHotlineButton(
            mechanicHotlineLauncher = instance(),
            paywallClient = instance()
        )
    }

    bind<ResourcesViewModel>() with viewModel {
        ResourcesViewModel.Impl(
            pullEventRepository = instance(),
            selectedIssueIdStore = instance()
        )
    }

    bind<IssueFrequencyViewModel>() with viewModel {
        // A missing key, or a value stored under another type such as 5L as a Long, makes the as?
        // Int cast yield null. The elvis then throws IllegalArgumentException, naming
        // java.lang.Integer and the full arguments.
        IssueFrequencyViewModel.Impl(
            // The issue id must be passed as an Int argument
            issueId = arguments.let { args ->
                args.raw["ISSUE_FREQUENCY_ISSUE_ID_KEY"] as? Int
                    ?: throw IllegalArgumentException(
                        "Expected key ISSUE_FREQUENCY_ISSUE_ID_KEY of type ${Int::class.javaObjectType} in arguments $args"
                    )
            },
            appBilling = instance(),
            repository = instance(),
            selectedVehicle = instance(),
            featuresRepository = instance()
        )
    }

    bind<MoreDetailsDialogViewModel>() with viewModel {
        MoreDetailsDialogViewModel.Impl(
            pullEventRepository = instance(),
            reportEngagement = instance(),
            selectedIssueIdStore = instance(),
            logger = instance()
        )
    }

    // This view model and the resolve-issue one take the session from requireSession() rather than
    // instance(), while all their other dependencies are injected by type.
    bind<IssueInformationViewModel>() with viewModel {
        IssueInformationViewModel.Impl(
            session = requireSession(),
            selectedIssueIdStore = instance(),
            config = instance(),
            pullEventRepository = instance(),
            freezeFrameRepository = instance(),
            featuresRepository = instance()
        )
    }

    bind<ResolveIssueViewModel>() with viewModel {
        ResolveIssueViewModel.Impl(
            session = requireSession(),
            config = instance(),
            pullEventRepository = instance(),
            freezeFramesRepository = instance(),
            featuresRepository = instance(),
            selectedVehicle = instance(),
            mechanicHotlineButton = instance()
        )
    }

}
