/*
 * Kodein dependency-injection wiring for push notifications: it collects every push handler into
 * one tagged set, hands that set to the activity-retained MainPushUtil, and binds the notification
 * manager and the launcher used when the app is opened from a push. Handlers are registered as
 * providers, so their constructor dependencies are looked up from the container each time a
 * handler is built, not when the module is defined. MainPushUtilImpl receives the handler set
 * through the same "PushNotificationHandlers" tag, so the bindSet, inBindSet and lookup tags must
 * stay identical. A missing dependency for any handler only shows up when the set is resolved.
 */
package com.jalrirel.android.mainactivity.pushnotificationhandler

import com.jalrirel.android.firebasepushnotifications.FromPushAppLauncher
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.AiChatResurrectionNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.AiMechanicNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.BatteryPushNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.BuyersGuideNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.CfcFeedbackNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.DashLightLibraryNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.EmissionsPrecheckNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.ExpirationRecoveryNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.FixdInspectNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.FromPushAppLauncherImpl
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.IssueForecastUpdateNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.LiveDataPushNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.MainPushUtilImpl
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.MechanicHotlinePagePushNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.OilPushNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.PaymentRecoveryNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.PremiumHomeNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.PremiumWinbackNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.ProblemDetectedNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.RecallAlertPushNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.ReviewRedirectNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.ScanReminderNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.ServiceReminderNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.TiresPushNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.UpdateMileageNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.VehicleHistoryReportPushNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.VehicleValuePushNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.WearItemSetupNotificationHandler
import com.jalrirel.android.mainactivity.pushnotificationhandler.internal.WipersPushNotificationHandler
import com.jalrirel.android.pushnotificationapi.PushNotificationApiModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSet
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton
import androidx.core.app.NotificationManagerCompat

/**
 * The module name passed here is how Kodein tells modules apart, and importOnce uses names to skip
 * a module that has already been imported.
 */
val appPushNotificationModule = DI.Module("AppPushNotificationModule") {

    // the push handler (firebasepushnotifications) imports it too
    importOnce(PushNotificationApiModule)

    // Set binding for PushNotificationHandlers.
    bindSet<NotificationHandler>(tag = "PushNotificationHandlers")

    // Add each binding to the set
    inBindSet<NotificationHandler>(tag = "PushNotificationHandlers") {
        // Each add contributes one element to the set; with provider, a new handler object is
        // built every time the set is resolved.
        add {
            // Handlers built with no arguments take nothing from the container, so they have no
            // binding requirements.
            provider { ProblemDetectedNotificationHandler() }
        }
        add {
            provider { ServiceReminderNotificationHandler() }
        }
        // instance() calls inside the provider infer the needed type from the constructor
        // parameter and are resolved when the handler is created, so a missing binding fails at
        // that point rather than when the module loads.
        add {
            provider {
                PremiumWinbackNotificationHandler(
                    billing = instance(),
                    mixpanel = instance(),
                    moshi = instance(),
                )
            }
        }
        add {
            provider {
                VehicleValuePushNotificationHandler(
                    selectedVehicleStore = instance(),
                    vehicleRepository = instance(),
                )
            }
        }
        add {
            provider {
                BatteryPushNotificationHandler(
                    selectedVehicleStore = instance(),
                )
            }
        }
        add {
            provider {
                WipersPushNotificationHandler(
                    vehicleRepo = instance(),
                    sessionClient = instance(),
                    selectedVehicleStore = instance(),
                )
            }
        }
        add {
            provider {
                TiresPushNotificationHandler(
                    selectedVehicleStore = instance(),
                    vehicleRepository = instance(),
                )
            }
        }
        add {
            provider {
                OilPushNotificationHandler(
                    selectedVehicleStore = instance(),
                    vehicleRepository = instance(),
                )
            }
        }
        add {
            provider {
                RecallAlertPushNotificationHandler(
                    selectedVehicleStore = instance(),
                    vehicleRepository = instance(),
                )
            }
        }
        add {
            provider {
                VehicleHistoryReportPushNotificationHandler(
                    selectedVehicleStore = instance(),
                    vehicleRepository = instance(),
                    billing = instance(),
                    moshi = instance(),
                )
            }
        }
        // The logger comes straight from LogManager.getLogger() on each creation instead of from
        // the container, so it needs no logger binding.
        add {
            provider {
                MechanicHotlinePagePushNotificationHandler(
                    billing = instance(),
                    logger = LogManager.getLogger(),
                    moshi = instance(),
                )
            }
        }
        add {
            provider {
                ScanReminderNotificationHandler()
            }
        }
        add {
            provider {
                UpdateMileageNotificationHandler(
                    selectedVehicleStore = instance(),
                    moshi = instance(),
                    vehicleRepository = instance(),
                )
            }
        }
        add {
            provider {
                PaymentRecoveryNotificationHandler()
            }
        }
        add {
            provider {
                ExpirationRecoveryNotificationHandler()
            }
        }
        add {
            provider {
                WearItemSetupNotificationHandler()
            }
        }
        add {
            provider {
                PremiumHomeNotificationHandler()
            }
        }
        add {
            provider {
                DashLightLibraryNotificationHandler()
            }
        }
        // This handler depends on a scan client and a session client as well as Moshi, so those
        // bindings must exist in whatever DI container loads this module.
        add {
            provider {
                LiveDataPushNotificationHandler(
                    scanClient = instance(),
                    moshi = instance(),
                    sessionClient = instance(),
                )
            }
        }
        add {
            provider {
                AiMechanicNotificationHandler(
                    billing = instance(),
                    logger = LogManager.getLogger(),
                    moshi = instance(),
                )
            }
        }
        add {
            provider {
                EmissionsPrecheckNotificationHandler(
                    billing = instance(),
                    logger = LogManager.getLogger(),
                    moshi = instance(),
                )
            }
        }
        add {
            provider {
                CfcFeedbackNotificationHandler()
            }
        }
        add {
            provider {
                IssueForecastUpdateNotificationHandler(
                    selectedVehicleStore = instance(),
                    vehicleRepository = instance(),
                    billing = instance(),
                    moshi = instance(),
                )
            }
        }
        // The browser launcher is resolved from the container like the other dependencies, so a
        // binding for this parameter's type must be reachable when the handler set is built.
        add {
            provider {
                ReviewRedirectNotificationHandler(
                    browserLauncher = instance()
                )
            }
        }
        // Unlike the other handlers that take billing, this one gets no Moshi instance, only
        // billing and a logger from LogManager.
        add {
            provider {
                AiChatResurrectionNotificationHandler(
                    billing = instance(),
                    logger = LogManager.getLogger(),
                )
            }
        }
        add {
            provider { BuyersGuideNotificationHandler() }
        }
        add {
            provider { FixdInspectNotificationHandler() }
        }
    }

    // One instance per Activity
    bind<MainPushUtil>() with scoped(org.kodein.di.android.ActivityRetainedScope).singleton {
        // Because this is a scoped singleton, the handler set is resolved once when the instance
        // for a retained activity scope is first created. Those handler objects then stay with
        // that MainPushUtilImpl for as long as the scope lives, even though the handlers are
        // registered as providers.
        MainPushUtilImpl(
            mixpanel = instance(),
            handlers = instance(tag = "PushNotificationHandlers"),
        )
    }

    // A provider builds a fresh NotificationManagerCompat on every request rather than caching
    // one.
    bind<NotificationManagerCompat>() with provider {
        // instance() here resolves the Context that NotificationManagerCompat.from requires, so a
        // Context binding has to be available in the container.
        NotificationManagerCompat.from(instance())
    }

    // As a provider, each injection point gets its own FromPushAppLauncherImpl, so callers share
    // no state through this binding.
    bind<FromPushAppLauncher>() with provider {
        // The launcher uses Moshi and the main-activity launcher from the container; both are
        // resolved each time a new launcher is provided.
        FromPushAppLauncherImpl(
            moshi = instance(),
            mainActivityLauncher = instance(),
        )
    }
}
