/*
 * Builds and posts the warning notification shown when Bluetooth is off. `show` makes sure the
 * channel exists, then posts a notification with two action buttons and a delete intent. Each of
 * these three is a broadcast `PendingIntent` to `BluetoothWarningBroadcastReceiver` whose action
 * is a `BluetoothWarningAction` name. All three share one request code but stay distinct, because
 * intents with different actions do not match under `Intent.filterEquals`. The
 * `NotificationManager` is fetched lazily on first use.
 */
package com.jalrirel.android.bluetoothdisabled

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.jalrirel.android.RequestCode
import com.jalrirel.two.R

class BluetoothWarningNotificationProvider(private val applicationContext: Context) {
    private val notificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    companion object {
        /**
         * Taken once, when the companion object is first initialized, and then reused for every
         * answer intent.
         */
        private val REQUEST_CODE = RequestCode.next()
        private const val CHANNEL_ID = "BluetoothWarnings"
    }

    /**
     * A broadcast to BluetoothWarningBroadcastReceiver whose action is the answer's name.
     */
    private fun answer(action: BluetoothWarningAction): PendingIntent = PendingIntent.getBroadcast(
        applicationContext,
        REQUEST_CODE,
        Intent(applicationContext, BluetoothWarningBroadcastReceiver::class.java).setAction(action.name),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * Turn on, not again, or (dismissed) cancel.
     */
    fun show(notificationId: Int) {
        // Notification channels exist only from API 26. Creating a channel that already exists
        // leaves it in place and only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(
                CHANNEL_ID, applicationContext.getString(R.string.bluetooth_warning_channel), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Posting again with the same `notificationId` replaces any earlier notification with that
        // id instead of adding a second one.
        notificationManager.notify(notificationId, NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_white)
            .setContentTitle(applicationContext.getString(R.string.bt_disabled))
            .setContentText(applicationContext.getString(R.string.bluetooth_warning_body))
            .addAction(0, applicationContext.getString(R.string.enable_bluetooth_cta), answer(BluetoothWarningAction.ENABLE))
            .addAction(0, applicationContext.getString(R.string.bluetooth_warning_not_again), answer(BluetoothWarningAction.NOT_AGAIN))
            .setDeleteIntent(answer(BluetoothWarningAction.CANCEL))
            .build())
    }
}
