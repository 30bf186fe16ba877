/*
 * Assembles the DI module for the main activity by importing the timeline, main pager, condition,
 * toolbox and options menu modules, then adding one binding of its own for
 * ForegroundNewGaugesHandler.
 */
package com.jalrirel.android.main

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.main.condition.conditionModule
import com.jalrirel.android.main.mainpager.mainPagerModule
import com.jalrirel.android.main.optionsmenu.optionsMenuModule
import com.jalrirel.android.main.timeline.timelineModule
import com.jalrirel.android.main.toolbox.toolboxModule
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionTypeProvider
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateUI
import com.jalrirel.android.mileage.stores.LastMileageUpdateStore
import com.jalrirel.android.session.requireSession

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val MainActivityModule = DI.Module("MainActivityModule") {
    import(timelineModule)
    import(mainPagerModule)
    import(conditionModule)
    import(toolboxModule)
    import(optionsMenuModule)

    // The handler is created through activityScopedSingleton rather than a plain singleton, so its
    // lifetime follows that scope instead of the whole app.
    bind<ForegroundNewGaugesHandler>() with activityScopedSingleton {
        // Each instance() argument is resolved by its parameter type, so a binding for that type
        // must exist in this container or retrieval fails at runtime.
        ForegroundNewGaugesHandler(
            session = requireSession(this),
            mileageRepository = instance(),
            gaugesSolutionTypeProvider = instance(),
            mileageUpdate = instance(),
            lastMileageUpdateStore = instance(),
            logger = instance()
        )
    }

}
