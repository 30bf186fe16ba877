/*
 * Declares a Kodein DI module that wires up the options drawer. The drawer item classes are bound
 * here and combined by FixdDrawerItemProvider, alongside a logo provider that always uses one
 * drawable. Scoped bindings keep one item per retained activity scope, while provider bindings
 * build a new object on every lookup.
 */
package com.jalrirel.android.drawer

import com.jalrirel.android.findmechanic.FindMechanicDrawerItem
import com.jalrirel.android.logbook.LogbookDrawerItem
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartDrawerItem
import com.jalrirel.android.optionsdrawer.DrawerItemProvider
import com.jalrirel.android.optionsdrawer.TermsAndConditionsDrawerItem
import com.jalrirel.android.optionsdrawer.presenters.LogoProvider
import com.jalrirel.android.optionsdrawer.presenters.StaticLogoProvider
import com.jalrirel.two.R
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

public val FixdOptionsDrawerModule: DI.Module = DI.Module(name = "FixdOptionsDrawerModule") {
    // One instance per activity
    bind<FindMechanicDrawerItem>() with scoped(ActivityRetainedScope)
        .singleton { FindMechanicDrawerItem(instance()) }

    bind<MechanicHotlineDrawerItem>() with scoped(ActivityRetainedScope)
        .singleton { MechanicHotlineDrawerItem(instance(), instance()) }

    bind<PremiumDrawerItem>() with scoped(ActivityRetainedScope)
        .singleton { PremiumDrawerItem(instance(), instance(), instance()) }

    bind<DiagnosticFlowchartDrawerItem>() with scoped(ActivityRetainedScope)
        .singleton { DiagnosticFlowchartDrawerItem(instance()) }

    // Unlike the scoped items above, provider builds a new LogbookDrawerItem on each lookup.
    bind<LogbookDrawerItem>() with provider { LogbookDrawerItem(instance()) }

    bind<ManageSubscriptionDrawerItem>() with provider {
        ManageSubscriptionDrawerItem(instance())
    }

    // Each instance() call resolves by the type of its constructor parameter.
    // TermsAndConditionsDrawerItem is built inline here, so this module gives it no binding of its
    // own.
    bind<DrawerItemProvider>() with provider {
        FixdDrawerItemProvider(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            TermsAndConditionsDrawerItem(instance()),
            instance(),
            instance(),
            instance()
        )
    }

    bind<LogoProvider>() with provider {
        // The logo always comes from the fixed fixd_landing_header drawable resource.
        StaticLogoProvider(R.drawable.fixd_landing_header)
    }
}
