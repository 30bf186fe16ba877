/*
 * Turns user actions on a posted push notification into state updates. The companion builds
 * one-shot broadcast PendingIntents that carry the push id, type and either CLEARED or OPENED.
 * onReceive reads these three extras back, failing fast if any is missing or of the wrong type. It
 * then starts PushNotificationUpdateWorker with the new state, and for OPENED it also cancels the
 * notification and runs the injected OnPushOpen action on a coroutine while the broadcast is held
 * open.
 */
package com.jalrirel.android.pushnotifications.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.pushnotifications.OnPushOpen
import com.jalrirel.android.pushnotifications.PushNotification
import com.jalrirel.android.pushnotifications.PushNotification.State
import com.jalrirel.android.pushnotifications.PushNotification.Type
import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import androidx.core.app.NotificationManagerCompat
import org.kodein.di.android.closestDI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.instance

class NotificationUpdateBroadcastReceiver : BroadcastReceiver() {
    companion object {
        /**
         * These keys are written by the with* helpers and read by the matching Intent getters, so
         * both sides must use the same constant.
         */
        private const val PUSH_ID_KEY = "NOTIFICATION_ID_KEY"
        private const val PUSH_TYPE_KEY = "NOTIFICATON_TYPE_KEY"
        private const val NEW_STATE_KEY = "NOTIFICATION_STATE_KEY"

        /**
         * Passed to the builder as the delete intent, so it fires when the user dismisses the
         * notification.
         */
        fun getClearedIntent(context: Context, notification: PushNotification): PendingIntent {
            return getBaseIntent(context)
                .withPushId(notification.id)
                .withPushType(notification.type)
                .withState(State.CLEARED)
                .toPendingIntent(context)
        }

        /**
         * Passed to the builder as the content intent, so it fires when the user taps the
         * notification.
         */
        fun getOpenedIntent(context: Context, notification: PushNotification): PendingIntent {
            return getBaseIntent(context)
                .withPushId(notification.id)
                .withPushType(notification.type)
                .withState(State.OPENED)
                .toPendingIntent(context)
        }

        private fun getBaseIntent(context: Context): Intent {
            return Intent(context, NotificationUpdateBroadcastReceiver::class.java)
        }

        /**
         * PendingIntents that differ only in extras are treated as the same intent, so the request
         * code from RequestCode.next() keeps the cleared and opened intents of different pushes
         * apart when it differs per call. ONE_SHOT lets each be sent once, and IMMUTABLE stops the
         * sender from changing the extras.
         */
        private fun Intent.toPendingIntent(context: Context): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                RequestCode.next(),
                this,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private fun Intent.withPushId(id: Int): Intent {
            return putExtra(PUSH_ID_KEY, id)
        }

        private fun Intent.withPushType(type: Type): Intent {
            return putExtra(PUSH_TYPE_KEY, type)
        }

        private fun Intent.withState(state: State): Intent {
            return putExtra(NEW_STATE_KEY, state)
        }
    }

    // Keeps the broadcast alive until the block has finished, whether it succeeds or throws
    private fun async(block: suspend () -> Unit) {
        // goAsync lets the broadcast outlive onReceive's return; finish must be called exactly
        // once, which the finally block guarantees.
        val pendingResult = goAsync()
        GlobalScope.launch {
            try {
                block()
            } finally {
                pendingResult.finish()
            }
        }
    }

    private val Intent.newPushState: State
        get() {
            val arguments = requireArguments()
            // The safe cast yields null for both a missing key and a value of another type, and
            // either case ends in the exception.
            return arguments.raw[NEW_STATE_KEY] as? State
                ?: throw IllegalArgumentException(
                    "Expected key $NEW_STATE_KEY of type ${State::class.java} in arguments $arguments"
                )
        }

    private val Intent.pushId: Int
        get() {
            val arguments = requireArguments()
            return arguments.raw[PUSH_ID_KEY] as? Int
                ?: throw IllegalArgumentException(
                    "Expected key $PUSH_ID_KEY of type ${Int::class.javaObjectType} in arguments $arguments"
                )
        }

    private val Intent.pushType: Type
        get() {
            val arguments = requireArguments()
            return arguments.raw[PUSH_TYPE_KEY] as? Type
                ?: throw IllegalArgumentException(
                    "Expected key $PUSH_TYPE_KEY of type ${Type::class.java} in arguments $arguments"
                )
        }

    private fun Intent.requireArguments(): Arguments {
        // An intent without extras raises IllegalStateException, before any key lookup.
        return (extras?.toArguments() ?: error("No args for broadcast receiver"))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // All three extras are read before any work starts, so a malformed intent throws without
        // starting the worker.
        val notificationId = intent.pushId
        val newState = intent.newPushState
        val pushType = intent.pushType
        // The state update runs for both CLEARED and OPENED.
        PushNotificationUpdateWorker.startUpdateWork(context, notificationId, newState)
        if (newState == State.OPENED) {
            async {
                NotificationOpenedHandler(context.applicationContext)
                    .handlePushNotificationOpened(notificationId, pushType)
            }
        }

    }

    /**
     * Resolves its dependencies from the application's DI container, so it can be built from a
     * plain Context inside the receiver.
     */
    class NotificationOpenedHandler(
        private val applicationContext: Context
    ) : DIAware {
        override val di: DI by closestDI(applicationContext)
        private val onOpen: OnPushOpen by instance()
        private val notificationManager: NotificationManagerCompat by instance()

        /**
         * No trigger is set, so the injected properties are fetched on first access.
         */
        override val diTrigger: DITrigger?
            get() = null

        suspend fun handlePushNotificationOpened(notificationId: Int, type: Type) {
            // Needed because the builder disables auto-cancel, so tapping alone leaves the
            // notification in place.
            notificationManager.cancel(notificationId)
            onOpen.start(applicationContext, type)
        }
    }

}
