/*
 * Checks the Bluetooth-off warning through the helper the app's DI container hands out: exactly
 * one notification is posted, and its first action's pending intent is fired.
 */
package com.jalrirel.android.bluetoothdisabled

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Bluetooth-off warning that background scanning posts, through App's container and the
 * receiver declared in the manifest: its "turn on" answer asks Android to enable Bluetooth.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothWarningTest {

    @Test
    fun warningAsksToTurnBluetoothOnAndWaitsBeforeTheNext() {
        val app = RuntimeEnvironment.getApplication()
        val helper = (app as DIAware).di.direct.instance<BluetoothWarningLaunchHelper>()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        helper.attemptLaunch()
        val warning = notifications.allNotifications.single()
        warning.actions[0].actionIntent.send()
        // The fired action is delivered only when the main looper runs. Without idling, the
        // started activity and the cancelled notification would not yet be observable.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(app).nextStartedActivity.action)
        assertTrue(notifications.allNotifications.isEmpty())
        // A second attempt right after the answer must post nothing, which is the wait before the
        // next warning that the test name refers to.
        helper.attemptLaunch()
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
