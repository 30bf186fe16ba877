/*
 * Routes broadcasts about in-vehicle activity to an InVehicleActivityHandler built from the
 * application context. Boot actions and the mock and start-listening actions each call one handler
 * method and return. Any other intent is read as an activity transition result. The mock start and
 * the transition events run inside goAsync, so the broadcast stays open until the suspending call
 * ends. The companion builds the PendingIntents and the transition request, and the transition
 * PendingIntent carries no action, so its deliveries reach the result path.
 */
package com.jalrirel.android.scanning.background.controllers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalrirel.android.RequestCode
import kotlinx.coroutines.GlobalScope
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import kotlinx.coroutines.launch

/**
 * Receives:
 * - Activity transition results coming from Activity Recognition API.
 * - Our internal mock actions to handle mock in-vehicle start and end events.
 * - Our internal start listening action to trigger complete start up.
 * - [Intent.ACTION_BOOT_COMPLETED]
 * - QUICKBOOT_POWERON
 */
class InVehicleActivityBroadcastReceiver : BroadcastReceiver() {

    /**
     * The and is evaluated before the != check, so this is true only when the sender set
     * FLAG_RECEIVER_FOREGROUND. The value is passed to onActivityTransitionEvents.
     */
    private val Intent.hasLimitedTime: Boolean
        get() = flags and Intent.FLAG_RECEIVER_FOREGROUND != 0

    /**
     * Call this only from onReceive, because goAsync works only there. The finally block calls
     * finish whether the block returns or throws, so the broadcast is always released.
     */
    private fun async(block: suspend () -> Unit) {
        val pending = goAsync()
        GlobalScope.launch {
            try {
                block()
            } finally {
                pending.finish()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A new handler is built for each broadcast. It takes applicationContext rather than the
        // receiver's short-lived context, because the async work can outlive onReceive.
        val handler = InVehicleActivityHandler(context.applicationContext)

        val action = intent.action
        // Only these four actions return early. A null or unknown action falls through to the
        // transition-result parsing below.
        when (action) {
            "android.intent.action.QUICKBOOT_POWERON", Intent.ACTION_BOOT_COMPLETED -> {
                handler.onBoot()
                return
            }
            "com.jalrirel.two.ACTION_MOCK_IN_VEHICLE_ACTIVITY_STARTED" -> {
                async { handler.onStartedInVehicle() }
                return
            }
            "com.jalrirel.two.ACTION_MOCK_IN_VEHICLE_ACTIVITY_ENDED" -> {
                // Unlike the mock start, this call and the two below run synchronously inside
                // onReceive.
                handler.onStoppedInVehicle()
                return
            }
            "com.jalrirel.two.ACTION_START_LISTENING" -> {
                handler.startListening()
                return
            }
        }

        if (!ActivityTransitionResult.hasResult(intent)) return
        // Deserialize the transition result from the marshalled parcel bytes
        val result: ActivityTransitionResult? = ActivityTransitionResult.extractResult(intent)
        // A null result or a null event list stops here before any async work starts.
        val events = result?.transitionEvents ?: return
        async { handler.onActivityTransitionEvents(events, intent.hasLimitedTime) }
    }

    companion object {
        /**
         * Each code is taken once, when the companion is initialized, so it stays fixed for the
         * life of the process.
         */
        private val ACTIVITY_REQUEST_CODE = RequestCode.next()
        private val START_LISTENING_REQUEST_CODE = RequestCode.next()

        /**
         * With FLAG_UPDATE_CURRENT, repeated calls return the same PendingIntent rather than
         * creating new ones.
         */
        fun getInVehiclePendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                ACTIVITY_REQUEST_CODE,
                Intent(context, InVehicleActivityBroadcastReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        fun getStartListeningPendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                START_LISTENING_REQUEST_CODE,
                Intent(context, InVehicleActivityBroadcastReceiver::class.java).apply {
                    action = "com.jalrirel.two.ACTION_START_LISTENING"
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        // Activity type 0 is in-vehicle; transition type 0 is enter, 1 is exit
        fun getTransitionUpdateRequest(): ActivityTransitionRequest {
            val enter = ActivityTransition.Builder().setActivityType(0).setActivityTransition(0).build()
            val exit = ActivityTransition.Builder().setActivityType(0).setActivityTransition(1).build()
            // Entry and exit go in one request, so a single PendingIntent receives both kinds of
            // event.
            return ActivityTransitionRequest(listOf(enter, exit), null, null, null)
        }
    }
}
