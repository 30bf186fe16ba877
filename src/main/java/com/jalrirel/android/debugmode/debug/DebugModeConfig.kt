/*
 * Immutable snapshot of the debug settings; by default every override is off.
 */
package com.jalrirel.android.debugmode.debug

data class DebugModeConfig(
    val demoMode: DemoMode = DemoMode.Disabled,
    val multiInRange: Boolean = false,
    val premiumOverride: PremiumOverride = PremiumOverride.Disabled,
    val vinOverrideMode: VinOverrideMode = VinOverrideMode.Disabled,
)
