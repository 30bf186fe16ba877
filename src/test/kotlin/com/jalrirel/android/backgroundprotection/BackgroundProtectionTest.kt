package com.jalrirel.android.backgroundprotection

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Switch
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.scanning.background.controllers.InVehicleListenerEnablerWorker
import com.jalrirel.android.scanning.background.controllers.scanservice.ScanService
import com.jalrirel.android.stores.PreferencesStore
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.two.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendState
import java.time.Duration

/**
 * Background protection: the app's mock "in vehicle started" broadcast starts the scan service for a
 * signed-in user whose sensor is in range; the service's notification opens the protection screen,
 * where its "Learn more" link opens the help page, turning protection off stops the service and on again restarts the
 * in-vehicle listener.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundProtectionTest {
    private val mac = "00:1D:A5:68:98:93"
    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp = shadowOf(app)

    @After
    fun unplug() = SensorStandIn.unplug(mac)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The in-vehicle listener's queued requests by id: true for Start, false for Stop. */
    private fun enablerRequests(): Map<java.util.UUID, Boolean> = runBlocking(Dispatchers.IO) { // Room refuses the main thread
        WorkManager.getInstance(app).getWorkInfosByTag(InVehicleListenerEnablerWorker::class.java.name).get().associate {
            it.id to WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(it.id.toString())!!.input.getBoolean("ENABLE", true)
        }
    }

    private fun queuedBy(action: () -> Unit): Map<java.util.UUID, Boolean> {
        val before = enablerRequests().keys
        action()
        idle()
        return enablerRequests() - before
    }

    @Test
    fun theInVehicleBroadcastStartsTheScanServiceAndItsNotificationTurnsProtectionOffAndOn() {
        val signedIn = SignedInApp()
        signedIn.backend.state.sensors += BackendState.Sensor(7, signedIn.user.id, mac, "A1B2C3",
            signedIn.di.direct.instance<Device>().uniqueId, "2026-11-01T08:00:00Z")
        SensorStandIn.plugIn(mac, Vehicle("1HGCV1F33LA000001"))
        shadowOf(signedIn.di.direct.instance<BluetoothAdapter>()).setEnabled(true)
        shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        app.sendBroadcast(Intent("com.jalrirel.two.ACTION_MOCK_IN_VEHICLE_ACTIVITY_STARTED").setPackage(app.packageName))
        val until = System.currentTimeMillis() + 20_000
        // the handler starts the service from its own thread: a read that meets the start is retried
        fun scanService() = runCatching { shadowApp.allStartedServices.lastOrNull { it.component?.className == ScanService::class.java.name } }.getOrNull()
        while (scanService() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val started = scanService()!!

        // the foreground service's notification: its action opens the protection screen
        val service = Robolectric.buildService(ScanService::class.java, started).create().get()
        shadowOf(service).lastForegroundNotification.actions.single().actionIntent.send()
        idle()
        val opened = shadowApp.nextStartedActivity
        assertEquals(BackgroundProtectionActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(BackgroundProtectionActivity::class.java, opened).setup().get()
        idle()
        while (shadowApp.nextStoppedService != null) Unit // the app came to the foreground: the listener stopped the service
        // its "Learn more" link: the support launcher opens the help page
        val details = screen.findViewById<TextView>(R.id.details_body)!!
        (details.text as Spanned).getSpans(0, details.length(), ClickableSpan::class.java).single().onClick(details)
        assertTrue(shadowApp.nextStartedActivity.dataString!!.startsWith("https://www.carhelp.example/help?"))
        val switch = screen.findViewById<Switch>(R.id.protection_enabled_switch)!!
        assertTrue(switch.isChecked)

        // off, with the reason dialog confirmed: the service stops, the setting is stored, the listener is stopped
        val off = queuedBy {
            switch.isChecked = false
            idle()
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        assertEquals(listOf(false), off.values.toList())
        // the Stop work runs: the enabler's disable is done and the work succeeds
        fun stopState() = runBlocking(Dispatchers.IO) { WorkManager.getInstance(app).getWorkInfoById(off.keys.single()).get()!!.state }
        val stopUntil = System.currentTimeMillis() + 20_000
        while (!stopState().isFinished && System.currentTimeMillis() < stopUntil) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(WorkInfo.State.SUCCEEDED, stopState())
        assertEquals(ScanService::class.java.name, shadowApp.nextStoppedService.component?.className)
        assertTrue(signedIn.di.direct.instance<PreferencesStore>().settingDisableBackgroundProtection)
        assertEquals("Protection off", screen.findViewById<TextView>(R.id.background_protection_enabled_text)!!.text)

        // on again from the notification's screen: the listener is started
        assertEquals(listOf(true), queuedBy { switch.isChecked = true }.values.toList())
        assertEquals(false, signedIn.di.direct.instance<PreferencesStore>().settingDisableBackgroundProtection)
    }
}
