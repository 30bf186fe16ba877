/*
 * Registers a Kodein module that binds WipersViewModel to one shared WipersViewModel.Impl, created
 * on first request. It passes in the main dispatcher, the device, a logger, and the repository and
 * engagement instances resolved from the container. Those two bindings must therefore exist in the
 * DI graph.
 */
package com.jalrirel.android.wiperspage

import com.jalrirel.android.device.device
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.internal.repository.wiperwear.WiperReplacementRepo
import com.jalrirel.android.wiperspage.internal.WipersViewModel
import kotlinx.coroutines.Dispatchers
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val WipersPageModule = DI.Module("WipersPageModule") {
    bind<WipersViewModel> {
        singleton {
            WipersViewModel.Impl(
                Dispatchers.Main,
                device,
                instance<WiperReplacementRepo>(),
                instance<WearItemsEngagement>(),
                LogManager.getLogger()
            )
        }
    }
}
