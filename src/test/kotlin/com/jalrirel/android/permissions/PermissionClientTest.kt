/*
 * Registers a camera permission launcher on a screen that is only created, then resumes the screen
 * and launches the request. It grants the permission on the application and delivers the result to
 * the activity by hand, checking both the callback's answer and the client's own check.
 */
package com.jalrirel.android.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A runtime permission asked for through the permission client that App's DI binds. */
@RunWith(RobolectricTestRunner::class)
class PermissionClientTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The application is cast to DIAware to reach the same client that the app binds.
     */
    private val client = (app as DIAware).di.direct.instance<PermissionClient>()

    @Test
    fun theAnswerToARequestReachesTheCallerAndTheCheckFollowsTheGrant() {
        // Only create() runs here, so the launcher is registered before the screen is started.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val answers = mutableListOf<Boolean>()
        // registered while the screen is created, as the client requires
        val launcher = client.getSinglePermissionLauncher(screen.get(), Manifest.permission.CAMERA) { answers += it }
        screen.start().resume()
        assertFalse(client.hasPermission(Manifest.permission.CAMERA))

        launcher.launch(Manifest.permission.CAMERA)
        // The shadow records the request that the launcher made through the activity.
        val request = shadowOf(screen.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The grant goes on the application first, so that hasPermission reads it as granted once
        // the result arrives.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The result is delivered with the recorded request code so that it reaches this
        // launcher's callback.
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // Exactly one answer arrives, and it is true.
        assertEquals(listOf(true), answers)
        assertTrue(client.hasPermission(Manifest.permission.CAMERA))
    }
}
