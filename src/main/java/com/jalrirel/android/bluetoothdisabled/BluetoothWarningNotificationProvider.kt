package com.jalrirel.android.bluetoothdisabled

import android.app.NotificationManager
import android.content.Context
import com.jalrirel.android.RequestCode

class BluetoothWarningNotificationProvider(private val applicationContext: Context) {
    private val notificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    companion object {
        /**
         * Evaluated once, when the companion initialises, so every instance shares this request
         * code.
         */
        private val REQUEST_CODE = RequestCode.next()
    }
}
