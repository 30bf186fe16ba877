/*
 * Builds the app-wide Kodein module. It imports each feature module into one container, then adds
 * the public AppBilling singleton, the tagged app constants and two Mixpanel token providers.
 * Modules.create imports this module beside the androidX module, which supplies the Context that
 * the token providers ask for. Bindings fetch their dependencies only when they are first
 * retrieved, so the order of the imports and bindings here does not decide which instances exist.
 * Kodein rejects a second binding of the same type and tag by default, so each one should come
 * from only one of these modules.
 */
package com.jalrirel.android

import android.content.Context

import com.jalrirel.android.abtest.abTestModule
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.appBillingModule
import com.jalrirel.android.appbilling.internal.AppBillingBaseImpl
import com.jalrirel.android.appbilling.internal.RcatPackageLoader
import com.jalrirel.android.inhousesubscription.InHouseSubscriptionModule
import com.jalrirel.android.revenuecat.RevenueCatModule
import com.jalrirel.android.premiumsell.premiumSellModule
import com.jalrirel.android.mainactivity.premiumhome.premiumHomeModule
import com.jalrirel.android.bluetoothdisabled.BluetoothWarningModule
import com.jalrirel.android.scanning.background.BackgroundModule
import com.jalrirel.android.apisensor.apiSensorModule
import com.jalrirel.android.debugmode.debugModeModule
import com.jalrirel.android.splashscreen.SplashScreenModule
import com.jalrirel.android.device.deviceModule
import com.jalrirel.android.freezeframes.freezeFramesModule
import com.jalrirel.android.appsupport.appSupportModule
import com.jalrirel.android.firebasepushnotifications.firebasePushNotificationsModule
import com.jalrirel.android.mainactivity.pushnotificationhandler.appPushNotificationModule
import com.jalrirel.android.mixpanel.mixpanelModule
import com.jalrirel.android.wearitems.wearItemsModule
import com.jalrirel.android.logbook.logbookModule
import com.jalrirel.android.logbookapi.logbookApiModule
import com.jalrirel.android.mainactivity.maintenancepage.maintenancePageModule
import com.jalrirel.android.mainactivity.scanpage.scanFragmentModule
import com.jalrirel.android.obdii.obdiiModule
import com.jalrirel.android.onboarding.onboardingModule
import com.jalrirel.android.persistence.persistenceModule
import com.jalrirel.android.pulleventapi.pullEventApiModule
import com.jalrirel.android.review.askReviewModule
import com.jalrirel.android.sensor.sensorScanningModule
import com.jalrirel.android.livedata.liveDataModule
import com.jalrirel.android.scanprep.scanPrepModule
import com.jalrirel.android.session.sessionModule
import com.jalrirel.android.settings.settingsModule
import com.jalrirel.android.tracking.eventsModule
import com.jalrirel.android.zipcode.zipCodeModule
import com.jalrirel.android.scanpdf.scanPdfModule
import com.jalrirel.android.indicatorlibrary.indicatorLibraryModule
import com.jalrirel.android.diagnosticreport.diagnosticReportModule
import com.jalrirel.android.manualdiagnostics.manualDiagnosticsModule
import com.jalrirel.android.issueforecastui.issueForecastModule
import com.jalrirel.android.mainactivity.mainActivityModule
import com.jalrirel.android.baseactionitems.actionItemsModule
import com.jalrirel.android.mainactivity.mainpull.mainPullModule
import com.jalrirel.android.vehicle.vehicleModule
import com.jalrirel.android.vehiclefingerprintidentifier.VehicleFingerprintIdentifierModule
import com.jalrirel.android.vehicleui.vehicleUiUtilsModule
import com.jalrirel.android.vehicleui.vinentry.vinEntryModule
import com.jalrirel.android.vindetailsapi.vinDetailsApiModule
import com.jalrirel.android.mileage.mileageModule
import com.jalrirel.android.tripmode.TripModeModule
import com.jalrirel.android.selectedvehiclestore.selectedVehicleStoreModule
import com.jalrirel.android.user.UserModule
import com.jalrirel.android.usersetup.ResetPasswordModule
import com.jalrirel.android.viewmodels.viewModelsModule
import com.jalrirel.android.repairtools.aimechanic.aiMechanicModule
import com.jalrirel.android.repairtools.inspect.inspectModule
import com.jalrirel.android.repairtools.mechanichotline.mechanicHotlineModule
import com.jalrirel.android.recalls.recallsModule
import com.jalrirel.android.emissionsprecheck.emissionsModule
import com.jalrirel.android.vehiclevalue.vehicleValueModule
import com.jalrirel.android.renlanex.renlaNexModule
import com.jalrirel.android.odometerfraud.odometerFraudModule
import com.jalrirel.android.findmechanic.FindMechanicModule
import com.jalrirel.android.buyersguide.buyersGuideModule

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindConstant
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * The module holds no instances of its own. Its bindings are applied to whichever container
 * imports it, and Modules.create is where that container is built.
 */
val appModule = DI.Module("AppModule") {
    // Pulls every feature module into this one. The two PermissionsModule entries have the same
    // simple name in different packages, so both are written fully qualified instead of being
    // imported. Moving an entry in this list does not change resolution, because dependencies are
    // looked up lazily.
    importAll(
        coreModule,
        LoggingModule,
        sessionModule,
        abTestModule,
        eventsModule,
        deviceModule,
        mixpanelModule,
        persistenceModule,
        SplashScreenModule,
        obdiiModule,
        apiSensorModule,
        pullEventApiModule,
        freezeFramesModule,
        settingsModule,
        zipCodeModule,
        appSupportModule,
        firebasePushNotificationsModule,
        appPushNotificationModule,
        askReviewModule,
        com.jalrirel.android.permission.PermissionsModule,
        com.jalrirel.android.permissions.PermissionsModule,
        sensorScanningModule,
        vehicleModule,
        VehicleFingerprintIdentifierModule,
        vinEntryModule,
        vehicleUiUtilsModule,
        vinDetailsApiModule,
        mileageModule,
        selectedVehicleStoreModule,
        onboardingModule,
        TripModeModule,
        debugModeModule,
        UserModule,
        ResetPasswordModule,
        // the warning receiver the manifest declares asks for its bindings
        BluetoothWarningModule,
        // the public AppBilling's engine: RevenueCat (its store stood in under Robolectric) and the
        // backend's own subscriptions (activation codes, winback)
        RevenueCatModule,
        InHouseSubscriptionModule,
        com.jalrirel.android.premiumbilling.PremiumBillingModule,
        // the Play Billing engine (its store stood in under Robolectric), the sell page's objects and
        // the Premium tab's view model
        appBillingModule,
        premiumSellModule,
        premiumHomeModule,
        scanPdfModule,
        indicatorLibraryModule,
        diagnosticReportModule,
        manualDiagnosticsModule,
        issueForecastModule,
        viewModelsModule,
        mainActivityModule,
        actionItemsModule,
        mainPullModule,
        scanFragmentModule,
        wearItemsModule,
        logbookModule,
        logbookApiModule,
        scanPrepModule,
        liveDataModule,
        maintenancePageModule,
        aiMechanicModule,
        inspectModule,
        mechanicHotlineModule,
        recallsModule,
        emissionsModule,
        vehicleValueModule,
        renlaNexModule,
        odometerFraudModule,
        FindMechanicModule,
        buyersGuideModule,
        // background protection: in-vehicle detection, the scan service and workers
        BackgroundModule,
    )

    // The public AppBilling (activate with a code, checkout, the user's subscriptions) that its
    // callers ask for; appBillingModule binds the internal Play Billing engine beside it.
    bind<AppBilling>() with singleton {
        // reads the session from the undecorated client: the session listeners ask for AppBilling
        AppBillingBaseImpl(instance(tag = "Default"), instance(), instance(), RcatPackageLoader.Impl(instance()))
    }

    // Tagged constants are read with instance(tag = ...) and return the same String every time.
    // The tag must match exactly, or the lookup fails because no binding is found.
    bindConstant("AppVersion") { "25.20" }
    // This is a literal, not a value read from Context, so it stays the same whatever package name
    // the Context reports at runtime.
    bindConstant("ApplicationId") { "com.jalrirel.two" }

    // Mixpanel tokens are read from string resources.
    bind<String>(tag = "InternalMixpanelToken") with provider {
        // A provider, not a singleton: each retrieval looks up Context and calls getString again,
        // so the value is never cached here. getString treats the argument as a string resource
        // id, so that id must exist in the app's resources or the call throws
        // Resources.NotFoundException.
        instance<Context>().getString(2131755735)
    }
    // Same lookup as the internal token, under a different tag, so a caller chooses one token by
    // the tag it asks for.
    bind<String>(tag = "ProdMixpanelToken") with provider {
        instance<Context>().getString(2131756450)
    }
    // Read by tag like AppVersion, so changing the literal changes it for every consumer of this
    // tag.
    bindConstant("DefaultSensorName") { "Carbit" }
    // The literal ends without a trailing slash, so code that appends a path to it must add its
    // own separator.
    bindConstant("BaseStaffLink") { "https://staff.carbit.example/staff/users" }
}
