/*
 * Sends one push notification's new state to the backend as background work. startUpdateWork packs
 * the push id and the state's ordinal into a one-time request that WorkManager runs only while a
 * network is connected. doWorkAsync reads both back through the pushNotificationId and state
 * getters. Without a session the work fails at once; otherwise the repository call repeats until
 * its response carries a push.
 */
package com.jalrirel.android.pushnotifications.internal

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.work.BaseWorker
import com.jalrirel.android.framework.work.WorkResult
import com.jalrirel.android.framework.work.toData
import com.jalrirel.android.pushnotifications.BuildConfig
import com.jalrirel.android.pushnotifications.PushNotification
import com.jalrirel.android.session.SessionClient
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import org.kodein.di.instance

internal class PushNotificationUpdateWorker(
    context: Context,
    workerParams: WorkerParameters
) : BaseWorker(context, workerParams) {

    /**
     * Both are resolved lazily from dependencyProvider on first use, because the constructor
     * receives only a context and work parameters.
     */
    private val repo: PushNotificationRepository by dependencyProvider.instance()
    private val sessionClient: SessionClient by dependencyProvider.instance()

    override suspend fun doWorkAsync(): WorkResult {
        // This check runs before any network call, so without a session no update is attempted and
        // no retry happens.
        if (sessionClient.getSession() == null) {
            return WorkResult.Failed("Not Logged In", false)
        }
        var retry = 0
        // A response without a push (a network or other error) means the update did not go
        // through, so the loop below tries again.
        var response = repo.updatePushState(pushNotificationId, state)
        // Retry with exponential backoff until the update goes through.
        while (response.pushIfAvailable == null) {
            retry++
            delay(TimeUnit.SECONDS.toMillis(1) * 2.0.pow(retry).roundToLong())
            response = repo.updatePushState(pushNotificationId, state)
        }
        return success()
    }

    private val pushNotificationId: Int
        get() {
            val args = arguments
            // The value comes from the input data written by withPushData; a missing key or a
            // non-Int value throws instead of falling back to a default.
            return args.raw[WORKER_PUSH_UPDATE_KEY] as? Int
                ?: throw IllegalArgumentException(
                    "Expected key $WORKER_PUSH_UPDATE_KEY of type ${Int::class.javaObjectType} in arguments $args"
                )
        }

    private val state: PushNotification.State
        get() {
            val states = PushNotification.State.values()
            val args = arguments
            val index = args.raw[WORKER_STATE_KEY] as? Int
                ?: throw IllegalArgumentException(
                    "Expected key $WORKER_STATE_KEY of type ${Int::class.javaObjectType} in arguments $args"
                )
            // The stored value is the ordinal written by withPushData, so reordering State's
            // entries changes which state queued work applies. An index outside 0 until
            // states.size throws ArrayIndexOutOfBoundsException.
            return states[index]
        }

    companion object {
        private const val WORKER_STATE_KEY = "WORKER_STATE_KEY"
        private const val WORKER_PUSH_UPDATE_KEY = "WORKER_PUSH_UPDATE_KEY"

        /**
         * Because this is a getter, each request gets a newly built Constraints, and CONNECTED
         * keeps the work from starting while offline.
         */
        private val workerConstraints: Constraints
            get() = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        private fun OneTimeWorkRequest.Builder.withPushData(
            pushId: Int,
            state: PushNotification.State
        ): OneTimeWorkRequest.Builder {
            return setInputData(
                ArgumentsBuilder().apply {
                    put(WORKER_PUSH_UPDATE_KEY, pushId)
                    put(WORKER_STATE_KEY, state.ordinal)
                }.build().toData()
            )
        }

        fun startUpdateWork(
            context: Context,
            pushId: Int,
            pushState: PushNotification.State
        ) {
            WorkManager.getInstance(context.applicationContext).enqueue(
                OneTimeWorkRequestBuilder<PushNotificationUpdateWorker>()
                    .addTag(BuildConfig.LIBRARY_PACKAGE_NAME)
                    .setConstraints(workerConstraints)
                    .withPushData(pushId, pushState)
                    .build()
            )
        }
    }
}
