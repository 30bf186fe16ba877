/*
 * The contract the activity drives: a stream of ENABLED or DISABLED states, plus calls that turn
 * protection on, or off with an optional reason.
 */
package com.jalrirel.android.backgroundprotection

import com.jalrirel.android.framework.viewmodel.Stateful

interface BackgroundProtectionViewModel : Stateful<BackgroundProtectionViewModel.State> {
    fun enableBackgroundProtection()

    fun disableBackgroundProtection(reason: String?)

    enum class State(
    ) {
        ENABLED, DISABLED
    }
}
