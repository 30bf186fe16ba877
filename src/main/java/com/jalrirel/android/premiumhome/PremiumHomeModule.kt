/*
 * Registers the premium home screen's dependencies with the Kodein container. It pulls in the
 * home-item bindings, binds the plan picker and home screen view models through the viewModel
 * binding, and gives the engagement tracker a provider. The home view model gets a fixed list of
 * six home items plus billing, bus and engagement objects, all resolved from the container by
 * type.
 */
package com.jalrirel.android.premiumhome

import com.jalrirel.android.ralretor.viewModel
import com.jalrirel.android.premiumhome.internal.PremiumHomeEngagement
import com.jalrirel.android.premiumhome.internal.homeitems.ConfirmedFix
import com.jalrirel.android.premiumhome.internal.homeitems.EmissionsPrecheck
import com.jalrirel.android.premiumhome.internal.homeitems.HotlineHomeItem
import com.jalrirel.android.premiumhome.internal.homeitems.RenlaNex
import com.jalrirel.android.premiumhome.internal.homeitems.IssueForecast
import com.jalrirel.android.premiumhome.internal.homeitems.IssueFrequency
import com.jalrirel.android.premiumhome.internal.homeitems.homeItemsModule
import com.jalrirel.android.premiumhome.internal.ui.PlanPickerLegacyViewModel
import com.jalrirel.android.premiumhome.internal.ui.PremiumHomeViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val PremiumHomeModule = DI.Module("PremiumHomeModule") {

    // importOnce skips homeItemsModule if it is already imported into the same container, so
    // Kodein reports no duplicate bindings when another module imports it too.
    importOnce(homeItemsModule)

    bind<PlanPickerLegacyViewModel>() with viewModel {
        PlanPickerLegacyViewModel(instance())
    }

    bind<PremiumHomeViewModel>() with viewModel {
        // The items list keeps the order written here, and each entry is resolved by its concrete
        // type.
        PremiumHomeViewModel.Impl(
            items = listOf(
                instance<EmissionsPrecheck>(),
                instance<HotlineHomeItem>(),
                instance<ConfirmedFix>(),
                instance<RenlaNex>(),
                instance<IssueForecast>(),
                instance<IssueFrequency>(),
            ),
            billing = instance(),
            bus = instance(),
            engagement = instance(),
        )
    }

    // A provider binding builds a new PremiumHomeEngagement on every retrieval, so each home view
    // model gets its own instance rather than a shared singleton.
    bind<PremiumHomeEngagement>() with provider {
        PremiumHomeEngagement(
            mixpanel = instance(),
        )
    }
}
