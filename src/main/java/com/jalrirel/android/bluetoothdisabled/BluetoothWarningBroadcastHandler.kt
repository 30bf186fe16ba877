/*
 * Handles a tap on the Bluetooth warning notification. The broadcast intent's action names a
 * BluetoothWarningAction, and every branch logs one Mixpanel event with a result value. Only
 * ENABLE goes on to open the system prompt for turning Bluetooth on. NOT_AGAIN also stores the
 * opt-out flag that AndroidBluetoothWarningLaunchHelper checks before posting.
 */
package com.jalrirel.android.bluetoothdisabled

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import com.jalrirel.android.bluetoothdisabled.BluetoothWarningAction.CANCEL
import com.jalrirel.android.bluetoothdisabled.BluetoothWarningAction.ENABLE
import com.jalrirel.android.bluetoothdisabled.BluetoothWarningAction.NOT_AGAIN
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.stores.PreferencesStore

data class BluetoothWarningBroadcastHandler(
    private val mixpanel: Mixpanel,
    private val preferencesStore: PreferencesStore,
) {
    fun handle(context: Context, intent: Intent) {
        val action = intent.action ?: return
        // valueOf needs the exact constant name and throws IllegalArgumentException for any other
        // string.
        when (BluetoothWarningAction.valueOf(action)) {
            ENABLE -> {
                trackEnable()
                requestEnable(context)
            }
            NOT_AGAIN -> {
                trackNotAgain()
            }
            CANCEL -> {
                trackCancel()
            }
        }
    }

    private fun trackEnable() {
        mixpanel.trackEvent("bluetooth_disabled_notification_result") {
            put("result", "enabled")
        }
    }

    private fun trackNotAgain() {
        mixpanel.trackEvent("bluetooth_disabled_notification_result") {
            put("result", "dont_show_again")
        }
        // Setting this flag makes later attemptLaunch calls return at once, so the warning stops
        // for good.
        preferencesStore.setShouldNotShowBluetoothWarningAgain(true)
    }

    private fun trackCancel() {
        mixpanel.trackEvent("bluetooth_disabled_notification_result") {
            put("result", "ignored")
        }
    }

    /**
     * Request the Bluetooth enable prompt
     */
    @SuppressLint("MissingPermission")
    private fun requestEnable(context: Context) {
        // NEW_TASK is needed because the context may not be an Activity, as with a receiver's
        // context. CLEAR_TASK, used together with it, clears any task already holding that
        // activity.
        context.startActivity(
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                .addFlags(FLAG_ACTIVITY_NEW_TASK)
                .addFlags(FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
