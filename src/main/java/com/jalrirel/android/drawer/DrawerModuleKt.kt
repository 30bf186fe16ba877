/*
 * Registers Kodein bindings that assemble the options drawer: the individual drawer items, the
 * DrawerItemProvider that gathers them, and the LogoProvider for the drawer header.
 * FixdDrawerItemProvider is the end of the chain and resolves each item by type, so every item it
 * takes must be bound in this or another loaded module. Items here use either
 * activityScopedSingleton or provider, which decides how instances are reused across lookups.
 */
package com.jalrirel.android.drawer

import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.findmechanic.FindMechanicDrawerItem
import com.jalrirel.android.logbook.LogbookDrawerItem
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartDrawerItem
import com.jalrirel.android.optionsdrawer.DrawerItemProvider
import com.jalrirel.android.optionsdrawer.TermsAndConditionsDrawerItem
import com.jalrirel.android.optionsdrawer.presenters.LogoProvider
import com.jalrirel.android.optionsdrawer.presenters.StaticLogoProvider
import com.jalrirel.two.R
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val DrawerModule = DI.Module(
    name = "DrawerModule"
) {
    // This and the next three items use the activityScopedSingleton extension instead of provider;
    // FixdDrawerItemProvider receives them by type.
    bind<FindMechanicDrawerItem>() with activityScopedSingleton {
        FindMechanicDrawerItem(
            vehicleRepo = instance(),
        )
    }

    bind<MechanicHotlineDrawerItem>() with activityScopedSingleton {
        MechanicHotlineDrawerItem(
            launcher = instance(),
            paywallClient = instance(),
        )
    }

    bind<PremiumDrawerItem>() with activityScopedSingleton {
        PremiumDrawerItem(
            billing = instance(),
            launcher = instance(),
            browserLauncher = instance(),
        )
    }

    bind<DiagnosticFlowchartDrawerItem>() with activityScopedSingleton {
        DiagnosticFlowchartDrawerItem(
            vehicleRepo = instance(),
        )
    }

    // Kodein's provider builds a new LogbookDrawerItem on every retrieval, so each
    // FixdDrawerItemProvider created below gets its own instance.
    bind<LogbookDrawerItem>() with provider {
        LogbookDrawerItem(
            vehicleRepo = instance(),
        )
    }

    // Each retrieval builds a new FixdDrawerItemProvider, with dependencies resolved through the
    // DI container by type.
    bind<DrawerItemProvider>() with provider {
        FixdDrawerItemProvider(
            premium = instance(),
            mechanicHotlineDrawerItem = instance(),
            findMechanicDrawerItem = instance(),
            activeRecallsDrawerItem = instance(),
            supportDrawerItem = instance(),
            buyPartsDrawerItem = instance(),
            featuresRepository = instance(),
            termsAndConditionsDrawerItem = TermsAndConditionsDrawerItem(
                documentViewer = instance(),
            ),
            sensorManagement = instance(),
            diagnosticFlowchart = instance(),
            logbook = instance(),
        )
    }

    bind<LogoProvider>() with provider {
        // The header logo is one fixed drawable resource and does not depend on any injected
        // state.
        StaticLogoProvider(drawableRes = R.drawable.landing_header)
    }
}
