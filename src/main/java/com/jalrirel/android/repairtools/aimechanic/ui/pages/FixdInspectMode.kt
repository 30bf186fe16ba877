/*
 * Defines two fixed inspection modes. engagementName maps each mode to a lowercase label, and its
 * when covers both modes.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

sealed class FixdInspectMode {
    data object BodyDamage : FixdInspectMode()

    data object DashLight : FixdInspectMode()

    val engagementName: String
        get() =
            when (this) {
                BodyDamage -> "body damage"
                DashLight -> "dash light"
            }
}
