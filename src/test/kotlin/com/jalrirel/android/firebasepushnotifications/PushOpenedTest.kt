/*
 * Seeds two delivered pushes in the stub backend, one for the signed-in user and one for another
 * user id, and marks each one opened through the repository.
 */
package com.jalrirel.android.firebasepushnotifications

import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotificationRepository
import com.jalrirel.android.vehicle.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

/** The push handler marks a tapped push opened on the server (REST push_notifications/{id}). */
@RunWith(RobolectricTestRunner::class)
class PushOpenedTest {
    @Test
    fun anOpenedPushIsMarkedOnTheServerAndAnotherUsersPushIsNot() {
        val app = SignedInApp()
        app.backend.state.pushes += mutableMapOf("id" to 7, "user_id" to app.user.id, "type_of" to "problem_detected", "state" to "delivered")
        app.backend.state.pushes += mutableMapOf("id" to 8, "user_id" to app.user.id + 1, "type_of" to "problem_detected", "state" to "delivered")
        val pushes = app.di.direct.instance<PushNotificationRepository>()

        // For the user's own push, the returned value carries OPENED and the stub's stored state
        // becomes the string "opened".
        val opened = runBlocking { pushes.updatePushState(7, PushNotification.State.OPENED) }
        assertEquals(PushNotification.State.OPENED, opened?.state)
        assertEquals("opened", app.backend.state.pushes[0]["state"])
        // For the other user's push, the repository returns null and the stored state stays
        // "delivered", so here the update reaches only the signed-in user's pushes.
        assertNull(runBlocking { pushes.updatePushState(8, PushNotification.State.OPENED) })
        assertEquals("delivered", app.backend.state.pushes[1]["state"])
    }
}
