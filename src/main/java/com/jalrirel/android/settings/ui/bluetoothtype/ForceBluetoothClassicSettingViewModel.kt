/*
 * Contract for the Bluetooth type setting: state says whether classic is forced, plus a selection
 * callback.
 */
package com.jalrirel.android.settings.ui.bluetoothtype

import com.jalrirel.android.framework.viewmodel.Stateful

interface ForceBluetoothClassicSettingViewModel : Stateful<ForceBluetoothClassicSettingViewModel.State> {
    fun bluetoothTypeSelected(useClassic: Boolean)

    data class State(
        val shouldForceClassic: Boolean
    )
}
