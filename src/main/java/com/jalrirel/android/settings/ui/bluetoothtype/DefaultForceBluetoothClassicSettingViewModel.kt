/*
 * Holds whether the Bluetooth setting forces classic mode, backed by a PreferencesStore flag.
 * State is loaded from the store at construction, and each selection writes the store and then
 * reloads state from it, so every published state is a value read back from the store.
 */
package com.jalrirel.android.settings.ui.bluetoothtype

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.stores.PreferencesStore

class DefaultForceBluetoothClassicSettingViewModel(
    private val preferencesStore: PreferencesStore
) : ViewModel(), ForceBluetoothClassicSettingViewModel,
    StatefulViewModel<ForceBluetoothClassicSettingViewModel.State> by StatefulViewModel() {
    init {
        refreshState(preferencesStore)
    }

    private fun refreshState(preferencesStore: PreferencesStore) {
        setState(ForceBluetoothClassicSettingViewModel.State(preferencesStore.settingForceBluetoothClassic))
    }

    override fun bluetoothTypeSelected(useClassic: Boolean) {
        preferencesStore.settingForceBluetoothClassic = useClassic
        // State is read back from the store rather than built from useClassic, so it shows what
        // the store returns after the write.
        refreshState(preferencesStore)
    }
}
