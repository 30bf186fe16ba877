/*
 * Handles the dismissal of a push notification. The receiver gets a broadcast carrying the
 * notification id, cancels that notification, and passes the id to a WorkManager job that marks
 * the push CLEARED in the repository. getPendingIntent builds the broadcast that onReceive later
 * reads. The id moves from an intent extra to the work input data, under a different key at each
 * step. The worker needs a connected network and an existing session, and it repeats the
 * repository update with growing delays before it reports success or failure.
 */
package com.jalrirel.android.pushnotifications.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotificationRepository
import com.jalrirel.android.session.SessionClient
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import org.kodein.di.instance

internal class OnPushClearedBroadcastReceiver : BroadcastReceiver() {
    companion object {
        private const val NOTIFICATION_ID_KEY = "NOTIFICATION_ID_KEY"
        /**
         * Pairs with onReceive: the returned PendingIntent delivers this receiver's intent with
         * the notification id stored under NOTIFICATION_ID_KEY, which pushId later reads back.
         */
        fun getPendingIntent(context: Context, notification: PushNotification): PendingIntent {
            val intent = getBaseIntent(context)
                .withPushId(notification.id)
            return intent.toBroadcastIntentForPushNotification(context)
        }

        private fun Intent.withPushId(id: Int): Intent = this
            .putExtra(NOTIFICATION_ID_KEY, id)

        private fun getBaseIntent(context: Context) = Intent(context, OnPushClearedBroadcastReceiver::class.java)
    }

    /**
     * Throws IllegalStateException when the intent has no extras, so every broadcast reaching this
     * receiver has to be built through getPendingIntent.
     */
    private fun Intent.requireArguments(): Map<String, Any?> {
        return this.extras?.toPrimitiveArgs() ?: error("No args for broadcast receiver")
    }

    /**
     * The cast throws if the id extra is missing or is not an Int.
     */
    private val Intent.pushId: Int
        get() = this.requireArguments()[NOTIFICATION_ID_KEY] as Int

    override fun onReceive(context: Context, intent: Intent) {
        val manager = NotificationManagerCompat.from(context)
        val notificationId = intent.pushId

        // The notification is cancelled locally before any network work, so it disappears even if
        // the later state update never succeeds.
        manager.cancel(notificationId)

        // push cleared, update the state of the push
        PushClearWorker.startPushClearWork(context, intent.pushId)
    }

    /**
     * Reads the notification id from its input data; repo and sessionClient are resolved lazily
     * through the DI binding the first time doWork uses them.
     */
    internal class PushClearWorker(context: Context, workerParams: WorkerParameters) :
        CoroutineWorker(context, workerParams) {
        private val diAware = this.bindDiAware()
        private val repo: PushNotificationRepository by diAware.instance()
        private val sessionClient: SessionClient by diAware.instance()

        /**
         * Returned when there is no session; the output data holds a reason string and a retry
         * flag for whoever observes this work's result.
         */
        private fun getFailedResult(): ListenableWorker.Result {
            val data = buildPrimitiveArgs {
                put("reason", "Not Logged In")
                put("retry", true)
            }.toData()
            return ListenableWorker.Result.failure(data)
        }

        companion object {
            private fun CoroutineWorker.getArguments(): Map<String, Any?> {
                return this.inputData.toPrimitiveArgs()
            }

            private const val CLEAR_PUSH_WORK_ID = "com.jalrirel.two"
            private fun PrimitiveArgsBuilder.withPushId(pushId: Int) = this.put(WORKER_PUSH_UPDATE_KEY, pushId)
            private fun OneTimeWorkRequest.Builder.withPushId(pushId: Int): OneTimeWorkRequest.Builder {
                // sets the work request's input data
                this.setInputData(buildPrimitiveArgs {
                    withPushId(pushId)
                }.toData())
                return this
            }

            private fun getWorkerConstraints(): Constraints {
                val builder = Constraints.Builder()
                // requires a connected network
                builder.setRequiredNetworkType(NetworkType.CONNECTED)
                return builder.build()
            }

            /**
             * The values must be types that WorkManager Data accepts, such as the Int and String
             * values used in this file.
             */
            private fun Map<String, Any?>.toData(): androidx.work.Data {
                val builder = androidx.work.Data.Builder()
                builder.putAll(this)
                return builder.build()
            }

            private fun androidx.work.Data.toPrimitiveArgs(): Map<String, Any?> {
                val map = this.keyValueMap
                return map.toMap()
            }

            private val WORKER_PUSH_UPDATE_KEY = "WORKER_PUSH_UPDATE_KEY"
            /**
             * Each call enqueues a new request with the same tag and no unique name, so dismissing
             * the same id repeatedly creates separate jobs. Each job waits until the network is
             * connected.
             */
            fun startPushClearWork(context: Context, pushId: Int) {
                val builder = OneTimeWorkRequest.Builder(PushClearWorker::class.java)
                // tag and constraints of the work request
                builder.addTag(CLEAR_PUSH_WORK_ID)
                builder.setConstraints(getWorkerConstraints())
                val workRequest = builder
                    .withPushId(pushId)
                    .build()
                WorkManager.getInstance(context.applicationContext).enqueue(listOf(workRequest))
            }
        }

        private fun getPushNotificationId(): Int {
            return getArguments()[WORKER_PUSH_UPDATE_KEY] as Int
        }

        override suspend fun doWork(): ListenableWorker.Result {
            // Without a session, no update is attempted and the work ends immediately with
            // getFailedResult.
            sessionClient.getSession() ?: return getFailedResult()
            var attempt = 0

            // Each call reads the id again from the input data. Counting the first call and up to
            // five retries, the repository is called at most six times.
            suspend fun update() = repo.updatePushState(getPushNotificationId(), PushNotification.State.CLEARED)
            var result = update()

            // Retries until the repository reports Success, for at most 5 retries. The wait is 1s
            // × 2^attempt, giving 2s, 4s and 8s, and 32s by attempt 5.
            while(result !is PushNotificationRepository.PushResponse.Success && attempt < 5) {
                // retry the request using exponential backoff
                attempt++

                delay(
                    timeMillis = TimeUnit.SECONDS.toMillis(1L) * 2.0.pow(attempt).roundToLong()
                )

                result = update()
            }

            // Reaching this line without Success means every attempt failed; the worker then fails
            // with no output data.
            if (result !is PushNotificationRepository.PushResponse.Success) return ListenableWorker.Result.failure()
            return ListenableWorker.Result.success()
        }

    }
}
