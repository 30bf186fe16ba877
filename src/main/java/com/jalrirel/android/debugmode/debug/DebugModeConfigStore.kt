/*
 * Holds the current DebugModeConfig in a StateFlow; each setter copies the current snapshot with
 * one field changed and publishes it, so collectors of configFlow get each change while
 * currentConfig and premiumOverride read the latest value directly.
 */
package com.jalrirel.android.debugmode.debug

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DebugModeConfigStore {
    private val mutableConfigFlow = MutableStateFlow(DebugModeConfig())
    /**
     * Exposed as a read-only StateFlow so only this class's methods can change the config.
     */
    val configFlow: StateFlow<DebugModeConfig>
        get() = mutableConfigFlow

    val currentConfig: DebugModeConfig
        get() = mutableConfigFlow.value

    val premiumOverride: PremiumOverride
        get() = currentConfig.premiumOverride

    fun isDemoScanEnabled(): Boolean = currentConfig.demoMode.isEnabled()

    fun setNoCodesOverride() {
        setConfig(currentConfig.copy(demoMode = DemoMode.EnabledNoCodes))
    }

    fun disableCodesOverride() {
        setConfig(currentConfig.copy(demoMode = DemoMode.Disabled))
    }

    fun setCodesOverride(codes: DemoMode.DemoCodes) {
        setConfig(currentConfig.copy(demoMode = DemoMode.EnabledWithCodes(codes)))
    }

    /**
     * Flips the flag, so calling it twice restores the starting value.
     */
    fun toggleMultiInRange() {
        setConfig(currentConfig.copy(multiInRange = !currentConfig.multiInRange))
    }

    fun setVinOverrideMode(vinOverrideMode: VinOverrideMode) {
        setConfig(currentConfig.copy(vinOverrideMode = vinOverrideMode))
    }

    fun setPremiumOverride(premiumOverride: PremiumOverride) {
        setConfig(currentConfig.copy(premiumOverride = premiumOverride))
    }

    /**
     * Every setter goes through here; StateFlow emits nothing when the new config equals the old
     * one by data class field equality.
     */
    private fun setConfig(debugModeConfig: DebugModeConfig) {
        mutableConfigFlow.value = debugModeConfig
    }
}
