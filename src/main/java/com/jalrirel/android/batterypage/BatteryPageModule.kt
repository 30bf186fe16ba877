/*
 * Registers Kodein bindings that build the battery page's two view models, each from the session,
 * the device and instances resolved from the DI container.
 */
package com.jalrirel.android.batterypage

import com.jalrirel.android.batterypage.internal.BatteryViewModel
import com.jalrirel.android.batterypage.internal.restingvoltagetest.RestingVoltageViewModel
import com.jalrirel.android.device.getDevice
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val BatteryPageModule = DI.Module("BatteryPageModule") {
    bind<BatteryViewModel>() with androidxViewModel {
        // The dispatcher, session and device are passed by position, so their order must match the
        // leading parameters of the Impl constructor; the rest are named.
        BatteryViewModel.Impl(
            defaultViewModelDispatcher(),
            requireSession(),
            getDevice(),
            engagement = instance(),
            wearItemsRepository = instance()
        )
    }
    bind<RestingVoltageViewModel>() with androidxViewModel {
        // Every argument is named, so parameter order does not matter here; unlike
        // BatteryViewModel, this one also receives a scanClient.
        RestingVoltageViewModel(
            session = requireSession(),
            device = getDevice(),
            scanClient = instance(),
            wearItemsRepository = instance(),
            engagement = instance(),
        )
    }
}
