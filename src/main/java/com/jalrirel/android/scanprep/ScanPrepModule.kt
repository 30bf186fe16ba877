/*
 * Wires the scan-preparation feature into Kodein DI. It imports the vehicle scan client bindings
 * and contributes the ScanPrepResponse adapter factory to a shared set. It also binds the two
 * sensor-resolution view models, whose other constructor arguments are all resolved by type from
 * the container.
 */
package com.jalrirel.android.scanprep

import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.scanprep.internal.ResolveSensorDialogViewModel
import com.jalrirel.android.scanprep.internal.ResolveSensorViewModel
import com.jalrirel.android.scanprep.scanclient.vehicleScanClientModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val scanPrepModule = DI.Module("ScanPrepModule") {
    import(vehicleScanClientModule)

    // Registers the polymorphic JSON adapter factory in the shared "Adapters" set
    inBindSet<Any>(tag = "Adapters") {
        add { provider { ScanPrepResponse.AdapterFactory } }
    }

    // Bound through androidxViewModel with defaultViewModelDispatcher as its first argument,
    // rather than as a container-wide singleton.
    bind<ResolveSensorViewModel>() with androidxViewModel {
        ResolveSensorViewModel(
            defaultViewModelDispatcher(),
            instance(),
            instance(),
            instance(),
            instance(),
        )
    }

    // A singleton, so every lookup in the same container gets one shared instance.
    bind<ResolveSensorDialogViewModel>() with singleton {
        ResolveSensorDialogViewModel(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
        )
    }
}
