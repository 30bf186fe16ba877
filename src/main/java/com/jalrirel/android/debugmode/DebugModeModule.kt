/*
 * Registers a single DebugModeConfigStore, so all code resolving it from this DI container shares
 * one config state.
 */
package com.jalrirel.android.debugmode

import com.jalrirel.android.debugmode.debug.DebugModeConfigStore
import org.kodein.di.DI
import org.kodein.di.bindSingleton

val debugModeModule = DI.Module(
    name = "DebugModeModule",
) {
    bindSingleton<DebugModeConfigStore> {
        DebugModeConfigStore()
    }
}
