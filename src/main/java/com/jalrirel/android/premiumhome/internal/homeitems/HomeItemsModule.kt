/*
 * Declares Kodein DI bindings for home items, each either shared per activity or built fresh on
 * each lookup. Every constructor argument comes from instance(), so its type must be bound in the
 * same DI container or the lookup fails at runtime.
 */
package com.jalrirel.android.premiumhome.internal.homeitems

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.android.activityScopedSingleton

internal val HomeItemsModule = DI.Module("HomeItemsModule") {

    // Precheck item (Emissions), activity-scoped.
    bind<EmissionsPrecheck>() with activityScopedSingleton {
        EmissionsPrecheck(instance())
    }

    // HomeItem provider items — instantiated per call via provider {}.
    bind<HotlineHomeItem>() with provider {
        HotlineHomeItem(
            hotlineLauncher = instance(),
            sessionClient = instance(),
        )
    }

    // Activity-scoped, so every retrieval within one activity gets the same instance.
    bind<ConfirmedFix>() with activityScopedSingleton {
        ConfirmedFix(
            latestPull = instance(),
            selectedVehicleStore = instance(),
        )
    }

    // Built anew on each lookup, like HotlineHomeItem.
    bind<RenlaNex>() with provider {
        RenlaNex(
            vehicleRepo = instance(),
            launcher = instance(),
        )
    }

    bind<IssueForecast>() with provider {
        IssueForecast(
            launcher = instance(),
            vehicleRepo = instance(),
        )
    }

    // Same lifetime and dependencies as ConfirmedFix.
    bind<IssueFrequency>() with activityScopedSingleton {
        IssueFrequency(
            latestPull = instance(),
            selectedVehicleStore = instance(),
        )
    }
}
