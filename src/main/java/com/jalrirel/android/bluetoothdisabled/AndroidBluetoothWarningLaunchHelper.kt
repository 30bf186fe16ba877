/*
 * Throttles the Bluetooth-off notification using two PreferencesStore values: a permanent opt-out
 * flag and the time of the last warning. When both checks pass, it stamps the current time and
 * asks the provider to show the notification under the injected id.
 */
package com.jalrirel.android.bluetoothdisabled

import android.content.Context
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.stores.PreferencesStore
import java.util.concurrent.TimeUnit

class AndroidBluetoothWarningLaunchHelper(
    private val mixpanel: Mixpanel,
    private val applicationContext: Context,
    private val preferencesStore: PreferencesStore,
    private val notificationProvider: BluetoothWarningNotificationProvider,
    private val notificationId: Int,
) : BluetoothWarningLaunchHelper {

    companion object {
        private val MIN_TIME_BETWEEN_BT_ENABLE_WARNINGS = TimeUnit.HOURS.toMillis(72)
    }

    /**
     * Posts the warning unless the user chose "not again" or the last one is less than 72 hours old.
     */
    override fun attemptLaunch() {
        if (preferencesStore.shouldNotShowBluetoothWarningAgain) return
        val now = System.currentTimeMillis()
        // For example, a warning 48 hours ago gives 48 h < 72 h, so this returns. At 80 hours it
        // goes on to show the notification.
        if (now - preferencesStore.lastBluetoothWarningTime < MIN_TIME_BETWEEN_BT_ENABLE_WARNINGS) return
        preferencesStore.lastBluetoothWarningTime = now
        notificationProvider.show(notificationId)
    }
}
