/*
 * Registers the sensor management page's dependencies with Kodein. It defines a provider for the
 * engagement object and an activity-scoped view model. Each constructor argument is resolved from
 * the container by type.
 */
package com.jalrirel.android.apisensormanagementpage

import com.jalrirel.android.apisensormanagementpage.internal.SensorManagementEngagement
import com.jalrirel.android.apisensormanagementpage.internal.SensorsManagementViewModel
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance

val sensorManagementModule = DI.Module("SensorManagementModule") {
    // bindProvider builds a new engagement every time one is requested.
    bindProvider { SensorManagementEngagement(instance()) }
    // View model scoped to the hosting activity.
    bind<SensorsManagementViewModel>() with androidxViewModel {
        // The repository is resolved from bindings in other modules.
        SensorsManagementViewModel.Impl(
            dispatcher = defaultViewModelDispatcher(),
            sensorsRepo = instance()
        )
    }
}
