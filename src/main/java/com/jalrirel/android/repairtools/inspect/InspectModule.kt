/*
 * Registers a Kodein module that builds the InspectViewModel, resolving its client, mixpanel and
 * vehicle-store dependencies by type from the container.
 */
package com.jalrirel.android.repairtools.inspect

import com.jalrirel.android.extensions.defaultViewModelDispatcher
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

public val inspectModule: DI.Module = DI.Module("InspectModule") {
  // Bound as a singleton, so every retrieval from the same container shares one view model and its
  // state.
  bind<InspectViewModel>() with singleton {
    InspectViewModel(
      dispatcher = defaultViewModelDispatcher(),
      graphQlClient = instance(),
      mixpanel = instance(),
      selectedVehicleStore = instance()
    )
  }
}
