/*
 * VIN override choices; isEnabled is true for both ForceDisabled and Force, and only Force carries
 * a VIN string, which its label shows.
 */
package com.jalrirel.android.debugmode.debug

sealed class VinOverrideMode {
    object Disabled : VinOverrideMode()       // No override
    object ForceDisabled : VinOverrideMode()
    data class Force(val vin: String) : VinOverrideMode()

    fun displayText(): String = when (this) {
        is Disabled -> "VIN Mode: Real"
        is ForceDisabled -> "VIN Mode: Force Disabled"
        is Force -> "VIN: Force $vin"
    }

    val isEnabled: Boolean get() = this !is Disabled
}
