package com.jalrirel.android.deeplink

import android.app.Activity

import com.jalrirel.android.deeplink.links.ActiveRecallsDeepLink
import com.jalrirel.android.deeplink.links.AddVehicleDeepLink
import com.jalrirel.android.deeplink.links.EmissionsPrecheckDeepLink
import com.jalrirel.android.deeplink.links.EnterMileageDeepLink
import com.jalrirel.android.deeplink.links.FixdFactsDeepLink
import com.jalrirel.android.deeplink.links.HaventBoughtSensorDeepLink
import com.jalrirel.android.deeplink.links.HaventReceivedSensorDeepLink
import com.jalrirel.android.deeplink.links.RenlaNexDeepLink
import com.jalrirel.android.deeplink.links.IssueForecastDeepLink
import com.jalrirel.android.deeplink.links.LogbookDeepLink
import com.jalrirel.android.deeplink.links.MaintenancePageLink
import com.jalrirel.android.deeplink.links.MechanicHotlineDeepLink
import com.jalrirel.android.deeplink.links.PremiumHomeDeepLink
import com.jalrirel.android.deeplink.links.RipoffProtectionDeepLink
import com.jalrirel.android.deeplink.links.VehicleValueDeepLink

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Builds the deep linker for an activity; tagged links are looked up by their binding name.
internal val DeepLinkerFactory: NoArgBindingDI<Activity>.() -> DeepLinker = {
    val deepLinks = listOf<DeepLink>(
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(HaventBoughtSensorDeepLinkType().superType) as JVMTypeToken<HaventBoughtSensorDeepLink>,
                HaventBoughtSensorDeepLink::class.java
            ),
            null
        ),
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(HaventReceivedSensorDeepLinkType().superType) as JVMTypeToken<HaventReceivedSensorDeepLink>,
                HaventReceivedSensorDeepLink::class.java
            ),
            null
        ),
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(LogbookDeepLinkType().superType) as JVMTypeToken<LogbookDeepLink>,
                LogbookDeepLink::class.java
            ),
            null
        ),
        instance<EmissionsPrecheckDeepLink>("EmissionsPrecheck"),
        instance<IssueForecastDeepLink>("IssueForecast"),
        instance<MechanicHotlineDeepLink>("MechanicHotline"),
        instance<PremiumHomeDeepLink>("PremiumHome"),
        RipoffProtectionDeepLink,
        instance<ActiveRecallsDeepLink>("ActiveRecalls"),
        instance<FixdFactsDeepLink>("FixdFacts"),
        instance<RenlaNexDeepLink>("RenlaNex"),
        instance<VehicleValueDeepLink>("VehicleValue"),
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(EnterMileageDeepLinkType().superType) as JVMTypeToken<EnterMileageDeepLink>,
                EnterMileageDeepLink::class.java
            ),
            null
        ),
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(AddVehicleDeepLinkType().superType) as JVMTypeToken<AddVehicleDeepLink>,
                AddVehicleDeepLink::class.java
            ),
            null
        ),
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(MaintenancePageLinkType().superType) as JVMTypeToken<MaintenancePageLink>,
                MaintenancePageLink::class.java
            ),
            "MaintenancePage"
        )
    )
    DeepLinker(
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(DeepLinkDataClientType().superType) as JVMTypeToken<DeepLinkDataClient>,
                DeepLinkDataClient::class.java
            ),
            null
        ),
        deepLinks,
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(DeepLinkEngagementType().superType) as JVMTypeToken<DeepLinkEngagement>,
                DeepLinkEngagement::class.java
            ),
            null
        )
    )
}
