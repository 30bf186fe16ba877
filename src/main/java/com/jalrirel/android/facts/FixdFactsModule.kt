/*
 * Declares a Kodein DI module binding two legacy vehicle-facts view models through the viewModel
 * helper, resolving their constructor arguments from the container.
 */
package com.jalrirel.android.facts

import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val FixdFactsModule = DI.Module("FixdFactsModule") {

    bind<VehicleFactsContainerLegacyViewModel>() with viewModel {
        VehicleFactsContainerLegacyViewModel(
            directDI.instance()
        )
    }

    // Each argument is resolved by its parameter type, so each type must be bound elsewhere.
    bind<VehicleFactsLegacyViewModel>() with viewModel {
        VehicleFactsLegacyViewModel(
            directDI.instance(),
            directDI.instance(),
            directDI.instance()
        )
    }
}
