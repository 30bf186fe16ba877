/*
 * Registers the deep-link types in a Kodein DI module: the data client, engagement tracker, sensor
 * onboarding flags, each link and the DeepLinker. Each binding builds its object with new(::Type),
 * which fills every constructor parameter from the container, so those parameter types must be
 * bound where the container can see them. Bindings differ in lifetime and in whether they carry a
 * tag.
 */
package com.jalrirel.android.deeplink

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
import com.jalrirel.android.deeplink.links.SensorOnBoardingFlags
import com.jalrirel.android.deeplink.links.VehicleValueDeepLink
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.new
import org.kodein.di.provider
import org.kodein.di.singleton

internal val DeepLinkModuleBuilder: DI.Builder.() -> Unit = {
    bind<DeepLinkEngagement>() with provider { new(::DeepLinkEngagement) }
    bind<DeepLinkDataClient>() with activityScopedSingleton { new(::DeepLinkDataClient) }
    bind<SensorOnBoardingFlags>() with singleton { new(::SensorOnBoardingFlags) }

    bind<EmissionsPrecheckDeepLink>(tag = "EmissionsPrecheck") with activityScopedSingleton { new(::EmissionsPrecheckDeepLink) }
    bind<IssueForecastDeepLink>(tag = "IssueForecast") with activityScopedSingleton { new(::IssueForecastDeepLink) }
    bind<MechanicHotlineDeepLink>(tag = "MechanicHotline") with activityScopedSingleton { new(::MechanicHotlineDeepLink) }
    bind<PremiumHomeDeepLink>(tag = "PremiumHome") with provider { new(::PremiumHomeDeepLink) }

    bind<ActiveRecallsDeepLink>(tag = "ActiveRecalls") with provider { new(::ActiveRecallsDeepLink) }
    bind<FixdFactsDeepLink>(tag = "FixdFacts") with provider { new(::FixdFactsDeepLink) }
    bind<RenlaNexDeepLink>(tag = "RenlaNex") with provider { new(::RenlaNexDeepLink) }
    bind<VehicleValueDeepLink>(tag = "VehicleValue") with provider { new(::VehicleValueDeepLink) }

    bind<HaventBoughtSensorDeepLink>() with provider { new(::HaventBoughtSensorDeepLink) }
    bind<HaventReceivedSensorDeepLink>() with provider { new(::HaventReceivedSensorDeepLink) }
    bind<LogbookDeepLink>() with provider { new(::LogbookDeepLink) }
    bind<EnterMileageDeepLink>() with provider { new(::EnterMileageDeepLink) }
    bind<AddVehicleDeepLink>() with provider { new(::AddVehicleDeepLink) }
    bind<MaintenancePageLink>(tag = "MaintenancePage") with provider { new(::MaintenancePageLink) }

    bind<DeepLinker>() with activityScopedSingleton { new(::DeepLinker) }
}

/**
 * Wraps the builder as a named module; a container runs the builder only when it imports this
 * module.
 */
val DeepLinkModule = DI.Module("DeepLinkModule", init = DeepLinkModuleBuilder)
