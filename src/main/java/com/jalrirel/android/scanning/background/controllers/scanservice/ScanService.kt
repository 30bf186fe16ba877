/*
 * Hosts a foreground service that shows a persistent low-importance notification and acts on
 * events from ScanServiceViewModel. Callers use the companion helpers to start it, stop it or ask
 * ActivityManager whether it is running. On creation the service first promotes itself to the
 * foreground and then subscribes to the view model's event stream. A Stop event ends the service,
 * and a Bluetooth warning event is passed to the launch helper. On destruction it logs and tells
 * the funnel tracking service that scanning stopped.
 */
package com.jalrirel.android.scanning.background.controllers.scanservice

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.jalrirel.android.RequestCode
import com.jalrirel.android.backgroundprotection.BackgroundProtectionActivity
import com.jalrirel.android.bluetoothdisabled.BluetoothWarningLaunchHelper
import com.jalrirel.android.framework.controller.BaseService
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.scanning.background.BackgroundFunnelTrackingService
import com.jalrirel.two.R
import org.kodein.di.instance

class ScanService : BaseService() {

    companion object {
        private val REQUEST_CODE = RequestCode.next()

        /**
         * Checks every running service that ActivityManager reports against this class's fully
         * qualified name; orEmpty turns a null list into a false result.
         */
        fun isRunning(context: Context): Boolean = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getRunningServices(Integer.MAX_VALUE)
                .orEmpty()
                .any { ScanService::class.java.name == it.service.className }

        fun start(context: Context) {
            val intent = Intent(context, ScanService::class.java)
            // From API 26 a background start must go through startForegroundService, and the
            // service must then call startForeground promptly, which onCreate does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else context.startService(intent)
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, ScanService::class.java))
        }
    }

    private val notificationManager by lazy { getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    private val viewModel by dependencyProvider.instance<ScanServiceViewModel>()
    private val logger by dependencyProvider.instance<Logger>()
    private val bluetoothDisabledLaunchHelper: BluetoothWarningLaunchHelper by dependencyProvider.instance()
    private val backgroundFunnelTrackingService by dependencyProvider.instance<BackgroundFunnelTrackingService>()

    private fun createNotification(): Notification {
        // Notification channels exist only from API 26, and this channel id must match the one
        // passed to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(
                    "BackgroundScans", getString(R.string.background_scan_notification_category_description), NotificationManager.IMPORTANCE_LOW))
        }
        // The Learn more action opens BackgroundProtectionActivity tagged with the notification
        // source; FLAG_IMMUTABLE keeps the wrapped intent from being altered when it is sent.
        val pendingLaunchIntent = PendingIntent.getActivity(this, REQUEST_CODE,
                BackgroundProtectionActivity.createLaunchIntent(this, BackgroundProtectionActivity.Source.NOTIFICATION),
                PendingIntent.FLAG_IMMUTABLE)

        return NotificationCompat.Builder(this, "BackgroundScans")
                .setContentTitle(getString(R.string.background_scan_notification_title))
                .setContentText(getString(R.string.background_scan_notification_body))
                .setSmallIcon(R.drawable.ic_notification_white)
                .setColor(ContextCompat.getColor(applicationContext, R.color.app_default_notification_icon_color))
                .addAction(R.drawable.ic_action_help, getString(R.string.background_scan_learn_more), pendingLaunchIntent)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOnlyAlertOnce(true)
                .build()
    }

    /**
     * The when is exhaustive over the sealed Event, so adding an event type requires a new branch
     * here.
     */
    private fun onEvent(event: ScanServiceViewModel.Event) = when (event) {
        is ScanServiceViewModel.Event.Stop -> stopSelf()
        is ScanServiceViewModel.Event.ShowBluetoothWarningNotification -> bluetoothDisabledLaunchHelper.attemptLaunch()
    }

    override fun onCreate() {
        super.onCreate()
        // This runs before subscribing, so the foreground requirement from start is met before any
        // event is handled.
        startForeground(-2, createNotification())

        viewModel.eventStream
                .subscribe { onEvent(it) }
                .disposeOnDestroy()
    }

    override fun onDestroy() {
        logger.i("ending background scan service")
        // This runs before super.onDestroy, so funnel tracking is told of the stop whether it came
        // from stopSelf or from stop.
        backgroundFunnelTrackingService.onScanServiceStopped()
        super.onDestroy()
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
