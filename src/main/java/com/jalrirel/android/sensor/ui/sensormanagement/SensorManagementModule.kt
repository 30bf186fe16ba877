/*
 * Registers in a Kodein module how to build the sensor management engagement and view model, the
 * latter from requireSession() plus three injected instances.
 */
package com.jalrirel.android.sensor.ui.sensormanagement

import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val SensorManagementModule = DI.Module("SensorManagementModule") {
    // A provider binding builds a new engagement on every lookup.
    bind<SensorManagementEngagement>() with provider { SensorManagementEngagement(instance()) }
    bind<SensorManagementViewModel>() with viewModel {
        SensorManagementViewModel(requireSession(), instance(), instance(), instance())
    }
}
