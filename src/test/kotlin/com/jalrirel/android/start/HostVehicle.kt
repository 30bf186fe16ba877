package com.jalrirel.android.start

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/** The extra in which Play services hands a transition result over (ActivityTransitionResult.hasResult/extractResult read it). */
private const val TRANSITION_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT"

/**
 * The start's `drive` ([enters]) and `park`: the phone's activity recognition sees it enter or leave a
 * vehicle and, when the app asked for transition updates, sends the result through the app's
 * PendingIntent as Play services does.
 */
fun hostVehicle(enters: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    val what = if (enters) "enters" else "leaves"
    // a request from an app since removed (the start's reinstall) went with it
    val updates = HostVehicle.updates?.takeIf { shadowOf(it).savedContext.applicationContext === app }
        ?: return println("[host] activity recognition: the phone $what a vehicle; the app asked for no updates, so it is told nothing")
    println("[host] activity recognition: the phone $what a vehicle")
    val event = ActivityTransitionEvent(DetectedActivity.IN_VEHICLE,
        if (enters) ActivityTransition.ACTIVITY_TRANSITION_ENTER else ActivityTransition.ACTIVITY_TRANSITION_EXIT, SystemClock.elapsedRealtimeNanos())
    updates.send(app, 0, Intent().also { SafeParcelableSerializer.serializeToIntentExtra(ActivityTransitionResult(listOf(event)), it, TRANSITION_RESULT) })
}

/**
 * The host's activity recognition: Google Play services, which recognizes it on a phone, is not on
 * this host. The client takes the app's request for activity transition updates and keeps its
 * PendingIntent until the app removes it; [hostVehicle] reports the transitions through it.
 * Registered in robolectric.properties.
 */
@Implements(ActivityRecognition::class)
class HostVehicle {
    companion object {
        /** Where the app asked for its transition updates, while it asks. */
        var updates: PendingIntent? = null

        @JvmStatic
        @Implementation
        fun getClient(context: Context): ActivityRecognitionClient =
            ActivityRecognitionClient::class.java.cast(Proxy.newProxyInstance(ActivityRecognitionClient::class.java.classLoader,
                arrayOf(ActivityRecognitionClient::class.java)) { _, method, args ->
                when (method.name) {
                    "requestActivityTransitionUpdates" -> Tasks.forResult(null).also {
                        updates = args[1] as PendingIntent
                        println("[host] activity recognition: the app asks for in-vehicle transitions")
                    }
                    "removeActivityTransitionUpdates" -> Tasks.forResult(null).also {
                        if (args[0] == updates) updates = null.also { println("[host] activity recognition: the app stops asking for in-vehicle transitions") }
                    }
                    else -> throw UnsupportedOperationException("the host's activity recognition has no ${method.name}")
                }
            })
    }
}
