/*
 * Builds a Kodein DI module whose only content is vinEntryModule's bindings.
 */
package com.jalrirel.android.vehicleui

import org.kodein.di.DI
import com.jalrirel.android.vehicleui.vinentry.vinEntryModule

val vehicleUiUtilsModule = DI.Module("VehicleUiUtilsModule") {
    // importOnce skips vinEntryModule if the container has already imported it.
    importOnce(vinEntryModule)
}
