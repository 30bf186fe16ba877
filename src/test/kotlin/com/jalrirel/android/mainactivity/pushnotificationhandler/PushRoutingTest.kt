package com.jalrirel.android.mainactivity.pushnotificationhandler

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.jalrirel.android.firebasepushnotifications.FirebaseMessagingServiceImpl
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.premiumsell.internal.ui.SellPageActivity
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A tapped push, or a link with `?action_type=`, reaches the main screen and opens what its handler names. */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest {
    private val app = SignedInApp()
    private val context = RuntimeEnvironment.getApplication()

    /** Starts [type] with [intent], lets its coroutines and the backend answer, and returns the activities it started. */
    private fun run(type: Class<out Activity>, intent: Intent): List<Intent> {
        // setup() takes the activity through create, start and resume, so anything its handler
        // starts on launch is queued by then.
        Robolectric.buildActivity(type, intent).setup()
        // Twenty rounds move the main looper on by 100 ms each, 2 s in all, while the short real
        // sleeps give work on other threads time to post back.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }
        // Reads the shadow's queue of started activities until it returns null. Reading also
        // empties the queue, so a later call sees only its own starts.
        return generateSequence { shadowOf(context).nextStartedActivity }.toList()
    }

    @Test
    fun aTappedAiMechanicPushOffersPremiumToAnUnpaidUser() {
        // The push must already exist as delivered, so that its state can be read back as opened
        // after the tap.
        app.backend.state.pushes += mutableMapOf("id" to 9, "user_id" to app.user.id, "type_of" to "ai_mechanic", "state" to "delivered")
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get().onMessageReceived(
            RemoteMessage(Bundle().apply { putString("id", "9"); putString("type_of", "ai_mechanic"); putString("state", "sent") }),
        )
        // The notification is looked up by the push's id, 9, and its content intent's saved Intent
        // is what a tap would send.
        val tap = shadowOf(shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(9).contentIntent).savedIntent

        // The activity the tap names must start exactly one activity, because single() fails
        // otherwise.
        val main = run(tap.component!!.className.let { Class.forName(it).asSubclass(Activity::class.java) }, tap).single()
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("opened", app.backend.state.pushes.single()["state"])
        val opened = run(MainActivity::class.java, main).map { it.component?.className }
        assertTrue(opened.toString(), SellPageActivity::class.java.name in opened)
    }

    @Test
    fun anActionTypeLinkOpensTheDashLightLibrary() {
        val link = Intent(context, MainActivity::class.java).setData(Uri.parse("https://app.example/open?action_type=dash_light_library"))
        val opened = run(MainActivity::class.java, link).map { it.component?.className }
        assertTrue(opened.toString(), IndicatorLibraryActivity::class.java.name in opened)
    }
}
