/*
 * Declares a Kodein DI module that binds the options drawer's items and the provider that
 * assembles them. Items bound with `provider` are rebuilt on every lookup. Items bound with
 * `scoped<Activity>(WeakContextScope.Of).singleton` are created once per Activity and held weakly,
 * so they can be released once the Activity is collected.
 */
package com.jalrirel.android.optionsdrawer

import android.app.Activity
import com.jalrirel.android.findmechanic.FindMechanicDrawerItem
import com.jalrirel.android.logbook.LogbookDrawerItem
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartDrawerItem
import com.jalrirel.android.optionsdrawer.presenters.LogoProvider
import com.jalrirel.android.optionsdrawer.presenters.StaticLogoProvider
import com.jalrirel.two.R
import org.kodein.di.DI
import org.kodein.di.android.WeakContextScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

/**
 * The `instance()` arguments are resolved only when a binding is retrieved. A dependency that is
 * missing from the container fails at that point, not when this module is declared.
 */
val DrawerItemsModule =
    DI.Module("DrawerItemsModule") {
        import(OptionsDrawerModule)

        bind<SupportDrawerItem>() with
            // Because this binding is a provider, each request builds a new `SupportDrawerItem`.
            provider {
                SupportDrawerItem(
                    appSupportLauncher = instance()
                )
            }

        // One instance per Activity
        bind<ActiveRecallsDrawerItem>() with
            // Retrieving this binding needs an Activity as the DI context. Lookups made under the
            // same Activity share one `ActiveRecallsDrawerItem`.
            scoped<Activity>(WeakContextScope.Of).singleton {
                ActiveRecallsDrawerItem(
                    vehicleRepository = instance()
                )
            }

        bind<SensorManagementDrawerItem>() with
            provider { SensorManagementDrawerItem() }

        bind<FindMechanicDrawerItem>() with
            scoped<Activity>(WeakContextScope.Of).singleton {
                FindMechanicDrawerItem(
                    vehicleRepository = instance()
                )
            }

        bind<MechanicHotlineDrawerItem>() with
            scoped<Activity>(WeakContextScope.Of).singleton {
                MechanicHotlineDrawerItem(
                    hotlineLauncher = instance(),
                    appBilling = instance(),
                    moshi = instance()
                )
            }

        bind<PremiumDrawerItem>() with scoped<Activity>(WeakContextScope.Of).singleton {
            PremiumDrawerItem(
                appBilling = instance(),
                moshi = instance(),
                browserLauncher = instance()
            )
        }

        bind<DiagnosticFlowchartDrawerItem>() with scoped<Activity>(WeakContextScope.Of).singleton {
            DiagnosticFlowchartDrawerItem(
                vehicleRepository = instance()
            )
        }

        bind<LogbookDrawerItem>() with provider {
            LogbookDrawerItem(instance())
        }

        bind<ManageSubscriptionDrawerItem>() with provider {
            ManageSubscriptionDrawerItem(instance())
        }

        bind<DrawerItemProvider>() with provider {
            // Each lookup creates a new provider. Within one Activity, it reuses the scoped items
            // but gets fresh support, sensor-management and logbook items.
            FixdDrawerItemProvider(
                context = instance(),
                appBilling = instance(),
                premiumDrawerItem = instance(),
                mechanicHotlineDrawerItem = instance(),
                findMechanicDrawerItem = instance(),
                activeRecallsDrawerItem = instance(),
                supportDrawerItem = instance(),
                termsAndConditionsDrawerItem =
                    TermsAndConditionsDrawerItem(
                        documentViewer = instance()
                    ),
                sensorManagementDrawerItem = instance(),
                diagnosticFlowchartDrawerItem = instance(),
                logbookDrawerItem = instance()
            )
        }

        bind<LogoProvider>() with provider {
            // The logo is fixed to a single drawable resource and never varies at runtime.
            StaticLogoProvider(R.drawable.fixd_landing_header)
        }
    }
