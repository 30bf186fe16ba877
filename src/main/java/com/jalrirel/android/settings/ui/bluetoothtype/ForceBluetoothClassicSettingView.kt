/*
 * Toggle row that chooses between Bluetooth Classic and BLE as the user's preference, stored
 * through a PersistenceService from the closest DI container. When attached to a window, it shows
 * explanatory subtext and reflects the stored preference. It then writes each user toggle back: on
 * means Classic, off means BLE.
 */
package com.jalrirel.android.settings.ui.bluetoothtype

import android.content.Context
import android.util.AttributeSet

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.doesUserPreferBluetoothClassic
import com.jalrirel.android.sensor.setUserPrefersBle
import com.jalrirel.android.sensor.setUserPrefersBluetoothClassic
import com.jalrirel.android.settings.ui.BaseToggleSettingView
import com.jalrirel.two.R

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class ForceBluetoothClassicSettingView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseToggleSettingView(context, attrs, defStyleAttr) {
    // DI access bound to the closest DI container of this view's context
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI(this@ForceBluetoothClassicSettingView.context)
    }

    /**
     * Resolved lazily on first use, which happens in onAttachedToWindow.
     */
    private val persistence by diAware.instance<PersistenceService>()

    override val titleTextRes: Int
        get() = R.string.settings_force_bluetooth_classic

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setSubtext(resources.getString(R.string.settings_bluetooth_type_dialog_message))
        // The state is applied before the listener is registered, so loading the stored value does
        // not write it back.
        setToggleState(persistence.doesUserPreferBluetoothClassic())
        setOnToggleStateChanged {
            if (it) {
                persistence.setUserPrefersBluetoothClassic()
            } else {
                persistence.setUserPrefersBle()
            }
            setToggleState(it)
        }
    }
}
