/*
 * Receives broadcasts from the Bluetooth warning notification. It resolves its dependencies
 * through Kodein, dismisses the notification by its injected id, and then passes the intent to
 * BluetoothWarningBroadcastHandler.
 */
package com.jalrirel.android.bluetoothdisabled

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class BluetoothWarningBroadcastReceiver : BroadcastReceiver() {

    /**
     * Each property is resolved lazily from the closest DI container for the given context, on
     * first access.
     */
    class BluetoothWarningNotificationBroadcastReceiverKodeinContainer(context: Context) : DIAware {
        override val di by closestDI(context)
        val notificationId: Int by instance(tag = "BluetoothWarningNotificationId")
        val broadcastHandler: BluetoothWarningBroadcastHandler by instance()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val di = BluetoothWarningNotificationBroadcastReceiverKodeinContainer(context)

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(di.notificationId)

        // The notification is already cancelled at this point, so it goes away whichever action
        // was tapped.
        di.broadcastHandler.handle(context, intent)
    }
}
