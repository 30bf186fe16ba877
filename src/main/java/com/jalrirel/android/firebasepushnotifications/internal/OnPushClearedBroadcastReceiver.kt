/*
 * Handles the dismissal of a push notification. getPendingIntent builds a broadcast PendingIntent
 * that carries the push id as an extra. When that broadcast arrives, onReceive reads the id back,
 * cancels the notification posted under it and enqueues a PushClearWorker request. The id travels
 * under NOTIFICATION_ID_KEY in the intent and is copied into WorkManager input data under
 * WORKER_PUSH_UPDATE_KEY, with the work constrained to a connected network.
 */
package com.jalrirel.android.firebasepushnotifications.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.pushnotificationapi.PushNotification

internal class OnPushClearedBroadcastReceiver : BroadcastReceiver() {
    /**
     * The cast throws if the id extra is absent or not an Int; before that, checkNotNull in
     * requireArguments throws IllegalStateException when the intent has no extras at all.
     */
    private fun getPushId(intent: Intent) = intent.requireArguments()[NOTIFICATION_ID_KEY] as Int
    private fun Intent.requireArguments() = checkNotNull(this.extras?.toPrimitiveArgs())

    override fun onReceive(context: Context, intent: Intent) {
        // A null tag plus the push id addresses the notification, so it must have been posted with
        // no tag under that same id for the cancel to take effect.
        context.notificationManager.cancel(null, getPushId(intent))
        // The id is read again from the same unchanged intent, so it equals the one just
        // cancelled.
        PushClearWorker.startPushClearWork(context,getPushId(intent))
    }

    private val Context.notificationManager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(this)

    /**
     * startPushClearWork builds this worker's request and puts the push id into its input data
     * under WORKER_PUSH_UPDATE_KEY.
     */
    class PushClearWorker(context: Context,workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
        override suspend fun doWork(): Result {
            return Result.success()
        }

        companion object {
            private const val WORKER_PUSH_UPDATE_KEY = "WORKER_PUSH_UPDATE_KEY"

            /**
             * Each call enqueues a new, independent one-time request with no unique-work name, so
             * two broadcasts for one push produce two requests.
             */
            fun startPushClearWork(context: Context, pushId: Int) {
                val workRequest = OneTimeWorkRequestBuilder<PushClearWorker>()
                    .addTag("com.jalrirel.two")
                    .setConstraints(getWorkerConstraints())
                    .withPushId(pushId)
                    .build()
                WorkManager.getInstance(context.applicationContext)
                    .enqueue(workRequest)
            }

            private fun getWorkerConstraints() =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            /**
             * Wraps the id in a primitive-args map and converts it to Data; an Int is one of the
             * value types Data.Builder accepts.
             */
            private fun OneTimeWorkRequest.Builder.withPushId(pushId: Int) =
                setInputData(buildPrimitiveArgs { withPushId(pushId) }.toData())

            private fun PrimitiveArgsBuilder.withPushId(pushId: Int) =
                put(WORKER_PUSH_UPDATE_KEY, pushId)

            private fun Map<String, Any?>.toData(): Data =
                Data.Builder().putAll(this).build()
        }
    }
    companion object {

        private const val NOTIFICATION_ID_KEY = "NOTIFICATION_ID_KEY"

        /**
         * Extras are ignored when PendingIntents are matched, so each clear intent gets its own
         * request code and keeps its own push id; FLAG_UPDATE_CURRENT replaces no earlier one.
         */
        fun getPendingIntent(context: Context, notification: PushNotification): PendingIntent {
            // The broadcast is addressed explicitly to this receiver class and carries
            // notification.id under NOTIFICATION_ID_KEY.
            return getBaseIntent(context)
                .withPushId(notification.id)
                .toBroadcastIntentForPushNotification(context)
        }


        private fun getBaseIntent(context: Context): Intent =
            Intent(context, OnPushClearedBroadcastReceiver::class.java)

        private fun Intent.withPushId(pushId: Int): Intent =
            putExtra(NOTIFICATION_ID_KEY, pushId)
    }
}
