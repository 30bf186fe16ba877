/*
 * Registers Kodein bindings that build the view models for the battery, tires, wipers, oil and
 * resting-voltage screens. Each binding builds its implementation from the current session, the
 * device, helpers resolved with instance() and, except for oil, a VIN read from the screen's
 * arguments by a string key.
 */
package com.jalrirel.android.wearitems.ui

import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.device.device
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.ralretor.viewModel
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.wearitems.ui.battery.mainpage.viewmodels.BatteryViewModel
import com.jalrirel.android.wearitems.ui.battery.mainpage.viewmodels.DefaultBatteryLegacyViewModel
import com.jalrirel.android.wearitems.ui.battery.restingvoltage.viewmodels.RestingVoltageViewModel
import com.jalrirel.android.wearitems.ui.oil.viewmodels.DefaultOilLegacyViewModel
import com.jalrirel.android.wearitems.ui.oil.viewmodels.OilViewModel
import com.jalrirel.android.wearitems.ui.tires.viewmodels.DefaultTiresLegacyViewModel
import com.jalrirel.android.wearitems.ui.tires.viewmodels.TiresViewModel
import com.jalrirel.android.wearitems.ui.wipers.viewmodels.DefaultWipersLegacyViewModel
import com.jalrirel.android.wearitems.ui.wipers.viewmodels.WipersViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val WearItemsUiModule = DI.Module("WearItemsUiModule") {
    // Each instance() call is resolved by the declared type of its constructor parameter, so every
    // such type must be bound in a module loaded together with this one.
    bind<BatteryViewModel>() with viewModel {
        // The cast to String throws if no argument is stored under this key or if it has another
        // type, so the key must match the one the launching screen writes.
        DefaultBatteryLegacyViewModel(
            session = requireSession(),
            device = device,
            wearItemsRepo = instance(),
            vin = arguments["BatteryActivityVinKey"] as String,
            wearItemsEngagement = instance(),
        )
    }

    bind<TiresViewModel>() with viewModel {
        DefaultTiresLegacyViewModel(
            session = requireSession(),
            device = device,
            vin = arguments["TIRES_VIN_KEY"] as String,
            wearItemsRepo = instance(),
            mileageRepository = instance(),
            currencyStore = instance(),
            wearItemsEngagement = instance(),
        )
    }

    bind<WipersViewModel>() with viewModel {
        DefaultWipersLegacyViewModel(
            session = requireSession(),
            device = device,
            vin = arguments["WIPERS_VIN_KEY"] as String,
            wearItemsRepo = instance(),
            wearItemsEngagement = instance(),
            logger = instance(),
        )
    }

    // Oil takes no VIN argument. Its vehicle data comes from selectedVehicleStore and
    // vehicleRepository instead.
    bind<OilViewModel>() with viewModel {
        DefaultOilLegacyViewModel(
            session = requireSession(),
            device = device,
            wearItemsRepo = instance(),
            selectedVehicleStore = instance(),
            vehicleRepository = instance(),
        )
    }

    // Unlike the other bindings, this one is registered with androidxViewModel and reads its VIN
    // through context.primitiveArgs.
    bind<RestingVoltageViewModel>() with androidxViewModel {
        // The arguments are positional, so they must stay in the same order as Impl's constructor
        // parameters.
        RestingVoltageViewModel.Impl(
            defaultViewModelDispatcher(),
            context.primitiveArgs["RESTING_VOLTAGE_VIN_KEY"] as String,
            requireSession(),
            device,
            instance(),
            instance(),
        )
    }
}
