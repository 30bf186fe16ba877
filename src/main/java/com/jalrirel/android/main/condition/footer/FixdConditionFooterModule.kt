/*
 * Registers the condition footer items, their helper objects, two tagged item lists and the footer
 * view model with Kodein. The view model receives one list for premium-on users and one for
 * premium-off users. Items bound with provider are built fresh on each lookup, while the others go
 * through activityScopedSingleton. The tagged lists resolve their items by type from these same
 * bindings.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.IndicatorLibraryItem
import com.jalrirel.android.main.condition.footer.items.LogbookItem
import com.jalrirel.android.main.condition.footer.items.RecallAlertsItem
import com.jalrirel.android.main.condition.footer.items.WearItemsItem

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

internal val FixdConditionFooterModuleInit: DI.Builder.() -> Unit = {
    // Simple items
    bind<RecallAlertsItem>() with activityScopedSingleton { RecallAlertsItem(instance()) }
    bind<EmissionsPrecheckItem>() with activityScopedSingleton { EmissionsPrecheckItem(instance()) }
    bind<RenlaNexItem>() with activityScopedSingleton {
        // The navigator takes three injected arguments, resolved by type in the order its
        // constructor declares them: PaywallClient, VehicleManagementUI, RenlaNexLauncher.
        RenlaNexItem(
                RenlaNexItem.RenlaNexNavigator(
                        instance(),
                        instance(),
                        instance()
                )
        )
    }
    bind<IssueForecastItem>() with activityScopedSingleton { IssueForecastItem(instance()) }
    bind<FindMechanicItem>() with provider({ FindMechanicItem() })
    bind<IndicatorLibraryItem>() with provider({ IndicatorLibraryItem() })
    bind<WearItemsItem>() with provider({ WearItemsItem() })
    bind<LiveDataItem>() with activityScopedSingleton { LiveDataItem(instance()) }
    bind<LogbookItem>() with provider({ LogbookItem() })

    // Account progress; need styler
    bind<AccountProgressItem.AccountProgressStyler>() with activityScopedSingleton {
        AccountProgressItem.AccountProgressStyler(instance())
    }
    bind<AccountProgressItem>() with provider {
        // Bound with provider, so each lookup builds a new AccountProgressItem, including each
        // evaluation of the tagged lists below.
        AccountProgressItem(
                instance(),
                instance()
        )
    }

    // Vehicle value; no dependency
    bind<VehicleValueItem>() with provider({ VehicleValueItem() })

    // Premium on features
    bind<List<ConditionFooterItem>>(tag = "Premium Supported") with provider({
        // Eleven items in the order they go into the view model state; the premium-off list below
        // is this one minus LiveDataItem and IssueForecastItem. The tag string must match the one
        // used when the view model resolves it, character for character.
        listOf<ConditionFooterItem>(
                instance<EmissionsPrecheckItem>(),
                instance<RecallAlertsItem>(),
                instance<RenlaNexItem>(),
                instance<AccountProgressItem>(),
                instance<VehicleValueItem>(),
                instance<LiveDataItem>(),
                instance<IssueForecastItem>(),
                instance<LogbookItem>(),
                instance<IndicatorLibraryItem>(),
                instance<WearItemsItem>(),
                instance<FindMechanicItem>()
        )
    })

    // Premium off features
    bind<List<ConditionFooterItem>>(tag = "Premium Not Supported") with provider({
        // Because both lists are bound with provider, each lookup builds a new list and new
        // instances of the provider-bound items in it.
        listOf<ConditionFooterItem>(
                instance<EmissionsPrecheckItem>(),
                instance<RecallAlertsItem>(),
                instance<RenlaNexItem>(),
                instance<AccountProgressItem>(),
                instance<VehicleValueItem>(),
                instance<LogbookItem>(),
                instance<IndicatorLibraryItem>(),
                instance<WearItemsItem>(),
                instance<FindMechanicItem>()
        )
    })

    // View Model
    bind<ConditionFooterViewModel>() with viewModel { FixdConditionFooterViewModel(
            instance<List<ConditionFooterItem>>(tag = "Premium Supported"),
            instance<List<ConditionFooterItem>>(tag = "Premium Not Supported"),
            instance()
    ) }
}

/**
 * Wraps the builder lambda as a named module to import into a DI container, while
 * FixdConditionFooterModuleInit stays visible within the same Kotlin module.
 */
val FixdConditionFooterModule = DI.Module(
	name = "FixdConditionFooterModule",
    init = FixdConditionFooterModuleInit
)
