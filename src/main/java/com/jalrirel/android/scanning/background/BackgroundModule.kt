/*
 * Wires background scanning into the Kodein container. It imports the sensor, last-seen,
 * instruction kit and burst data modules, fixes the scan configuration constant, and binds the
 * scanner, uploader, new-gauges handler and enabler that the scan service view model combines.
 * Those four are providers, so each lookup builds a fresh instance, while the upload queue and
 * funnel tracking service are shared singletons. The funnel service is also published into the
 * tagged session-listener set, and the scan service view model lives once per ServiceRetainedScope
 * with its coroutines already running.
 */
package com.jalrirel.android.scanning.background

import com.jalrirel.android.ForegroundSupervisor
import com.jalrirel.android.backgroundprotection.BackgroundProtectionActivity
import com.jalrirel.android.backgroundprotection.BackgroundProtectionViewModel
import com.jalrirel.android.backgroundprotection.DefaultBackgroundProtectionViewModel
import com.jalrirel.android.extensions.ServiceRetainedScope
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.scanning.background.controllers.scanservice.DefaultScanServiceViewModel
import com.jalrirel.android.scanning.background.controllers.scanservice.ScanServiceViewModel
import com.jalrirel.android.scanning.background.services.BackgroundNewGaugesHandler
import com.jalrirel.android.scanning.background.services.BackgroundScanner
import com.jalrirel.android.scanning.background.services.BackgroundUploader
import com.jalrirel.android.scanning.background.services.InVehicleListenerEnabler
import com.jalrirel.android.instructionkit.InstructionKitModule
import com.jalrirel.android.sensor.SensorModule
import com.jalrirel.android.sensorlastseen.SensorLastSeenModule
import com.jalrirel.android.sensor.sensorsearch.sensorSearchModule
import com.jalrirel.android.scanning.background.burstdata.EnabledBurstDataModule
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.stores.PreferencesStore
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.eagerSingleton
import org.kodein.di.factory
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.with

val BackgroundModule = DI.Module(
    name = "BackgroundModule"
) {
    // importOnce skips a module that is already imported elsewhere in the container, so shared
    // dependencies can be listed here without duplicate-binding errors.
    importOnce(SensorModule)
    // the scanner's sensor search, last seen and instruction kits, the uploader's burst data
    // (nothing else imported them)
    importOnce(sensorSearchModule)
    importOnce(SensorLastSeenModule)
    importOnce(InstructionKitModule)
    importOnce(EnabledBurstDataModule)

    // The enabler and the funnel tracking service both look this value up by the literal tag, so
    // renaming the tag means changing all three strings together.
    constant("BackgroundScanConfiguration") with BackgroundScanConfiguration.FOREGROUND_SERVICE

    // A provider rather than a singleton, so the preference is read again on every lookup and a
    // changed setting is seen at the next retrieval.
    bind<Boolean>(tag = "BackgroundScanDisabled") with provider {
        instance<PreferencesStore>().settingDisableBackgroundProtection
    }

    // A singleton, so every lookup shares one queue object instead of each consumer building its
    // own shared-preferences-backed copy.
    bind<BackgroundScanDataUploadQueue>() with singleton {
        BackgroundScanDataUploadQueue.SharedPreferencesBacked(
            applicationContext = instance(),
            serializationService = instance()
        )
    }

    // Each lookup builds a new scanner, so the view model's scanner is not shared with any other
    // component that asks for one.
    bind<BackgroundScanner>() with provider {
        BackgroundScanner(
            applicationContext = instance(),
            sensorSearch = instance(),
            lastSeenRepository = instance(),
            vehicleIdentifierRepository = instance(),
            instructionKitRepository = instance(),
            logger = instance(),
        )
    }

    bind<BackgroundNewGaugesHandler>() with provider {
        BackgroundNewGaugesHandler(
            sessionClient = instance(),
            mileageRepository = instance(),
            solutionTypeProvider = instance(),
            logger = instance(),
        )
    }

    // newGaugesHandler resolves the provider binding above, so each uploader gets its own handler
    // instance.
    bind<BackgroundUploader>() with provider {
        BackgroundUploader(
            sessionClient = instance(),
            device = instance(),
            burstDataRepository = instance(),
            pullEventRepository = instance(),
            instructionKitRepository = instance(),
            freezeFramesRepository = instance(),
            newGaugesHandler = instance(),
            logger = instance(),
        )
    }

    bind<InVehicleListenerEnabler>() with provider {
        // Pulls the tagged configuration constant and the funnel tracking singleton, so it reports
        // into the same service instance the view model uses.
        InVehicleListenerEnabler(
            applicationContext = instance(),
            instructionKitRepository = instance(),
            backgroundScanConfiguration = instance(tag = "BackgroundScanConfiguration"),
            sessionClient = instance(),
            apiSensorRepo = instance(),
            device = instance(),
            preferencesStore = instance(),
            trackingEndpoint = instance(),
            permissionsChecker = instance(),
            backgroundFunnelTrackingService = instance(),
            logger = instance(),
        )
    }

    // Posts the app's foreground/background transitions that the in-vehicle detection listener
    // below acts on.
    bind<ForegroundSupervisor>() with eagerSingleton { ForegroundSupervisor(instance(), instance()) }

    // Created eagerly and notified that the application has started.
    bind<InVehicleDetectionListener>() with eagerSingleton {
        InVehicleDetectionListener(
            applicationContext = instance(),
            logger = instance(),
            messageBus = instance(),
        ).also { it.onApplicationStarted() }
    }

    // Bound as a singleton so that the set entry below and direct lookups receive the same object.
    bind<BackgroundFunnelTrackingService>() with singleton {
        AppEventBackgroundFunnelTrackingService(
            applicationContext = instance(),
            deviceClient = instance(),
            backgroundScanConfiguration = instance(tag = "BackgroundScanConfiguration"),
            endpoint = instance(),
            logger = instance(),
        )
    }

    // The funnel service is also a session listener: its events carry the signed-in user and session.
    bind<SessionChangeListener>(tag = "SessionChangeListeners").inSet() with singleton {
        // The cast is checked when the set is built; if the implementation no longer implements
        // SessionChangeListener, resolving the set throws ClassCastException.
        instance<BackgroundFunnelTrackingService>() as SessionChangeListener
    }

    // The protection screen's view model, for the source that its launch intent names.
    bind<BackgroundProtectionViewModel>() with factory { arguments: Arguments ->
        DefaultBackgroundProtectionViewModel(
            applicationContext = instance(),
            session = instance<SessionClient>().requireSession(),
            sourceLocation = BackgroundProtectionActivity.Source.valueOf(
                arguments.raw[BackgroundProtectionActivity.EXTRA_SOURCE_LOCATION] as String
            ),
            preferencesStore = instance(),
        )
    }

    // One view model per ServiceRetainedScope, so lookups made while that scope is held return the
    // same instance and its collaborators.
    bind<ScanServiceViewModel>() with scoped(ServiceRetainedScope).singleton {
        val viewModel = DefaultScanServiceViewModel(
            backgroundFunnelTrackingService = instance(),
            scanner = instance(),
            uploader = instance(),
            enabler = instance(),
            logger = instance(),
        )
        // Started once, at creation and before the instance is returned, so every consumer in the
        // scope gets a view model whose coroutines already run, and later lookups do not start
        // them again.
        viewModel.startCoroutines()
        viewModel
    }
}
