package com.jalrirel.android.scanning.background

import com.jalrirel.android.extensions.ServiceRetainedScope
import com.jalrirel.android.scanning.background.controllers.scanservice.DefaultScanServiceViewModel
import com.jalrirel.android.scanning.background.controllers.scanservice.ScanServiceViewModel
import com.jalrirel.android.scanning.background.services.BackgroundNewGaugesHandler
import com.jalrirel.android.scanning.background.services.BackgroundScanner
import com.jalrirel.android.scanning.background.services.BackgroundUploader
import com.jalrirel.android.scanning.background.services.InVehicleListenerEnabler
import com.jalrirel.android.sensor.SensorModule
import com.jalrirel.android.stores.PreferencesStore
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.eagerSingleton
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.with

val BackgroundModule = DI.Module(
    name = "BackgroundModule"
) {
    // importOnce lets other modules also import SensorModule without a duplicate-binding error.
    importOnce(SensorModule)

    // Both the InVehicleListenerEnabler and the funnel tracking service retrieve this by tag, so
    // changing the value changes both.
    constant("BackgroundScanConfiguration") with BackgroundScanConfiguration.FOREGROUND_SERVICE

    // A provider, not a singleton, so the preference is read on every retrieval and a changed
    // setting is seen without rebuilding the container.
    bind<Boolean>(tag = "BackgroundScanDisabled") with provider {
        instance<PreferencesStore>().settingDisableBackgroundProtection
    }

    // A singleton, so every reader and writer shares one queue instance.
    bind<BackgroundScanDataUploadQueue>() with singleton {
        BackgroundScanDataUploadQueue.SharedPreferencesBacked(
            applicationContext = instance(),
            serializationService = instance()
        )
    }

    // Each retrieval of a provider binding builds a new object, so no instance is shared between
    // callers.
    bind<BackgroundScanner>() with provider {
        BackgroundScanner(
            context = instance(),
            loiSensorSearch = instance(),
            repository = instance(),
            vehicleFingerprintIdentifier = instance(),
            instructionKitRepository = instance(),
            logger = instance(),
        )
    }

    bind<BackgroundNewGaugesHandler>() with provider {
        BackgroundNewGaugesHandler(
            sessionClient = instance(),
            mileageRepository = instance(),
            gaugesSolutionTypeProvider = instance(),
            logger = instance(),
        )
    }

    bind<BackgroundUploader>() with provider {
        BackgroundUploader(
            sessionClient = instance(),
            burstDataRepository = instance(),
            pullEventRepository = instance(),
            instructionKitRepository = instance(),
            freezeFramesRepository = instance(),
            backgroundNewGaugesHandler = instance(),
            logger = instance(),
        )
    }

    bind<InVehicleListenerEnabler>() with provider {
        InVehicleListenerEnabler(
            context = instance(),
            instructionKitRepository = instance(),
            unknownDeviceRegistrationConfiguration = instance(tag = "BackgroundScanConfiguration"),
            sessionClient = instance(),
            apiSensorRepository = instance(),
            preferencesStore = instance(),
            trackingEndpoint = instance(),
            permissionChecker = instance(),
            backgroundTrackingService = instance(),
            logger = instance(),
        )
    }

    // Created eagerly and notified that the application has started.
    bind<InVehicleDetectionListener>() with eagerSingleton {
        InVehicleDetectionListener(
            applicationContext = instance(),
            logger = instance(),
            messageBus = instance(),
        ).also { it.onApplicationStarted() }
    }

    bind<BackgroundFunnelTrackingService>() with singleton {
        AppEventBackgroundFunnelTrackingService(
            context = instance(),
            deviceClient = instance(),
            unknownDeviceRegistrationConfiguration = instance(tag = "BackgroundScanConfiguration"),
            trackingEndpoint = instance(),
            logger = instance(),
        )
    }

    // One view model per ServiceRetainedScope context. The scanner, uploader and enabler are
    // providers, so this view model gets its own instances of them.
    bind<ScanServiceViewModel>() with scoped(ServiceRetainedScope).singleton {
        val viewModel = DefaultScanServiceViewModel(
            backgroundFunnelTrackingService = instance(),
            backgroundScanner = instance(),
            backgroundUploader = instance(),
            inVehicleListenerEnabler = instance(),
            logger = instance(),
        )
        // Coroutines start once, when the scope first builds the view model, so every caller in
        // the same scope receives an instance that is already running.
        viewModel.startCoroutines()
        viewModel
    }
}
