/*
 * Feeds RemoteMessage bundles straight into a service built by Robolectric and inspects what the
 * shadow notification manager holds. push builds a message whose data values are all strings, and
 * the test reads the notification back under that same id. One test checks a shown notification's
 * title, channel and content target, then fires its delete intent. The other denies the
 * notification permission and expects nothing to be posted.
 */
package com.jalrirel.android.firebasepushnotifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push that the messaging service receives, as Firebase hands it over (data values are strings), and its dismissal. */
@RunWith(RobolectricTestRunner::class)
class PushReceiptTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance of this class for each test, so each test gets its own freshly
     * created service.
     */
    private val service = Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun push(id: Int) = RemoteMessage(Bundle().apply {
        putString("id", "$id")
        putString("type_of", "problem_detected")
        putString("state", "sent")
        putString("title", "Check engine light")
        putString("message", "A misfire was found")
    })

    @Test
    fun aReceivedPushIsShownOnItsChannelAndTappingItOpensThePushHandler() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(push(7))
        // A second push, 8, is posted so the test can show that dismissing 7 leaves other
        // notifications in place.
        service.onMessageReceived(push(8))
        val shown = notifications.getNotification(7)
        assertEquals("Check engine light", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("ProblemDetected", shown.channelId)
        assertEquals(
            "com.jalrirel.android.firebasepushnotifications.internal.PushHandlerActivity",
            shadowOf(shown.contentIntent).savedIntent.component?.className,
        )
        // Dismissing it reaches the cleared receiver, which cancels it (and not the newer push) and queues the clear
        // work in WorkManager.
        shown.deleteIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(notifications.getNotification(7))
        assertNotNull(notifications.getNotification(8))
        // Exactly one work request carries that tag after the single dismissal.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("com.jalrirel.two").get().size)
    }

    @Test
    fun withoutTheNotificationPermissionNothingIsPosted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(push(8))
        assertNull(notifications.getNotification(8))
    }
}
