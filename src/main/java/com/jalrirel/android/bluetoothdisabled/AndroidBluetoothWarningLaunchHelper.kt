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
        /**
         * 72 hours is 259,200,000 ms between Bluetooth enable warnings.
         */
        private val MIN_TIME_BETWEEN_BT_ENABLE_WARNINGS = TimeUnit.HOURS.toMillis(72)
    }
}
