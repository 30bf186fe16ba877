/*
 * Wires the main pull screen's view models and helpers into the Kodein container from instances
 * bound elsewhere. MainPullViewModel is built per activity scope and argument map through an
 * ActivityBindingContext, gets the app-wide OmniScannerViewModel, and has its coroutines launched
 * before it is handed out. OmniScannerViewModel in turn depends on the OmniOfflineScanManager
 * singleton, so resolving the main pull model builds that whole chain on first use.
 * DeduceVehicleHelper gets one instance per retained activity scope, and the module adds the
 * offline scan stage adapter to the set tagged "Adapters".
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import com.jalrirel.android.device.device
import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.onboarding.OnboardingManager
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.scanprep.scanclient.VehicleScanClient
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.store.OmniPersistenceStore
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.viewmodels.FreezeFramesViewModel
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import com.squareup.moshi.Moshi
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.multiton
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

/**
 * Kodein singletons are created lazily on first request, so the order of these bindings does not
 * matter. Each binding resolves its own dependencies at that point.
 */
val mainPullModule = DI.Module("MainPullModule") {
    // One view model per activity and argument map; its coroutines are started as soon as it is created
    bind<MainPullViewModel>() with scoped(ActivityRetainedScope).multiton { arguments: Map<String, Any> ->
        val model = with(ActivityBindingContext(this, arguments)) {
            val device = this.device
            val pullEventRepository = instance<PullEventRepository>()
            val freezeFramesRepository = instance<FreezeFramesRepository>()
            val selectedVehicleStore = instance<SelectedVehicleStore>()
            val freezeFramesState = instance<FreezeFramesState>()
            val messageBus = instance<MessageBus>()
            val vehicleScanClient = instance<VehicleScanClient>()
            // The logger comes from LogManager, not the container, and is requested without a
            // name.
            val logger = LogManager.getLogger()
            val mixpanel = instance<Mixpanel>()
            val debugModeConfigStore = instance<DebugModeConfigStore>()
            val vehicleRepository = instance<VehicleRepository>()
            val onboardingManager = instance<OnboardingManager>()
            val sessionClient = instance<SessionClient>()
            // The scanner is bound as a container-wide singleton. Every MainPullViewModel, in any
            // activity, therefore shares the same scanner instance.
            val omniScannerViewModel: OmniScannerViewModel = instance()
            val appAbTester: AppAbTester = instance()

            // Callers ask for the MainPullViewModel type and receive this Impl. Several parameter
            // names differ from the local names, such as scanClient and abTester.
            MainPullViewModel.Impl(
                device = device,
                pullEventRepository = pullEventRepository,
                freezeFramesRepository = freezeFramesRepository,
                selectedVehicleStore = selectedVehicleStore,
                freezeFrameState = freezeFramesState,
                messageBus = messageBus,
                scanClient = vehicleScanClient,
                logger = logger,
                mixpanel = mixpanel,
                debugModeConfigStore = debugModeConfigStore,
                vehicleRepository = vehicleRepository,
                onboardingManager = onboardingManager,
                sessionClient = sessionClient,
                omniScannerViewModel = omniScannerViewModel,
                abTester = appAbTester,
            )
        }
        // Coroutines are started before the model leaves the factory, so callers never get an idle
        // instance. The multiton caches by argument map equality. For example, two requests in one
        // scope with mapOf("id" to 1) return the same model, and startCoroutines runs only once.
        model.startCoroutines()
        model
    }
    // This is not scoped to an activity, so it lives as long as the container. Any view models it
    // holds live that long too.
    bind<OmniScannerViewModel>() with singleton {
        val device = this.device
        val freezeFramesState = instance<FreezeFramesState>()
        val messageBus = instance<MessageBus>()
        val vehicleScanClient = instance<VehicleScanClient>()
        // This logger has a fixed name of its own, unlike the unnamed loggers of the other
        // bindings.
        val logger = LogManager.getLogger("\uD83D\uDC8E OmniScan")
        val mixpanel = instance<Mixpanel>()
        val debugModeConfigStore = instance<DebugModeConfigStore>()
        val onboardingManager = instance<OnboardingManager>()
        val sessionClient = instance<SessionClient>()
        val graphQlClient = instance<GraphQlClient>()
        val appPersistenceStore = instance<OmniPersistenceStore>()
        val vehiclePickerViewModel = instance<VehiclePickerViewModel>()
        val freezeFramesViewModel = instance<FreezeFramesViewModel>()
        // This resolves the OmniOfflineScanManager binding below. The first scanner request
        // therefore constructs the manager first.
        val offlineScanManager = instance<OmniOfflineScanManager>()
        val appBilling = instance<AppBilling>()

        OmniScannerViewModel(
            device = device,
            freezeFrameState = freezeFramesState,
            messageBus = messageBus,
            scanClient = vehicleScanClient,
            logger = logger,
            mixpanel = mixpanel,
            debugModeConfigStore = debugModeConfigStore,
            onboardingManager = onboardingManager,
            sessionClient = sessionClient,
            graphQlClient = graphQlClient,
            omniPersistenceStore = appPersistenceStore,
            vehiclePickerViewModel = vehiclePickerViewModel,
            freezeFramesViewModel = freezeFramesViewModel,
            omniOfflineScanManager = offlineScanManager,
            appBilling = appBilling,
        )
    }
    // The manager is a container-wide singleton shared by the scanner and anything else that asks
    // for it. It also needs the logbook view model and billing.
    bind<OmniOfflineScanManager>() with singleton {
        val persistenceService: PersistenceService = instance()
        val logger: Logger = LogManager.getLogger()
        val vehiclePickerViewModel: VehiclePickerViewModel = instance()
        val graphQlClient: GraphQlClient = instance()
        val device = this.device
        val mixpanel: Mixpanel = instance()
        val sessionClient: SessionClient = instance()
        // The local name differs from the constructor parameter; it is passed as logbookViewModel.
        val vehicleLogbook: LogbookViewModel = instance()
        val appBilling: AppBilling = instance()

        OmniOfflineScanManager(
            persistenceService = persistenceService,
            logger = logger,
            vehiclePickerViewModel = vehiclePickerViewModel,
            graphQlClient = graphQlClient,
            device = device,
            mixpanel = mixpanel,
            sessionClient = sessionClient,
            logbookViewModel = vehicleLogbook,
            appBilling = appBilling,
        )
    }
    // One helper per retained activity scope, created on first request in that scope and taking no
    // arguments. No other binding in this module requests it.
    bind<DeduceVehicleHelper>() with scoped(ActivityRetainedScope).singleton {
        val vehicleRepository: VehicleRepository = instance()
        val moshi: Moshi = instance()
        val mixpanel: Mixpanel = instance()
        val debugModeConfigStore: DebugModeConfigStore = instance()

        DeduceVehicleHelper.Impl(
            vehicleRepository = vehicleRepository,
            moshi = moshi,
            mixpanel = mixpanel,
            debugModeConfigStore = debugModeConfigStore,
        )
    }

    // Contributes the offline scan stage adapter to the shared "Adapters" set
    inBindSet<Any>(tag = "Adapters") {
        // A provider evaluates its lambda on each retrieval and caches nothing in the container.
        add { provider { OmniOfflineScanManager.OfflineScanStage.Adapter } }
    }
}
