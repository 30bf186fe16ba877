/*
 * Binds ResolveSensorViewModel in Kodein to ResolveSensorViewModel.Impl, built through
 * androidxViewModel from the default view-model dispatcher, the session, the device and two
 * container-resolved dependencies.
 */
package com.jalrirel.android.resolvesensorui

import com.jalrirel.android.device.getDevice
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.resolvesensorui.internal.ResolveSensorViewModel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val ResolveSensorUiModule = DI.Module(name = "ResolveSensorUiModule") {
    bind<ResolveSensorViewModel>() with androidxViewModel {
        ResolveSensorViewModel.Impl(
            defaultViewModelDispatcher(),
            requireSession(),
            getDevice(),
            directDI.instance(),
            directDI.instance()
        )
    }
}
