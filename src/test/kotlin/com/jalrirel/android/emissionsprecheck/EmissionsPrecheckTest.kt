package com.jalrirel.android.emissionsprecheck

import android.bluetooth.BluetoothAdapter
import android.provider.Settings
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.emissionsprecheck.internal.EmissionsPrecheckViewModel
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.stubs.billing.PlayBillingStandIn
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/**
 * The emissions pre-check, opened by a premium user from the scan page's vehicle tools, reads
 * the monitors' readiness through the sensor (the stand-in) and gives its verdict: a monitor that has not finished means the car is not ready yet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmissionsPrecheckTest {
    private val mac = "00:1D:A5:68:98:8F"
    private val app = SignedInApp()

    @After
    fun unplug() = SensorStandIn.unplug(mac)

    @Test
    fun aMonitorNotYetCompleteGivesNotAllSystemsReady() {
        // the catalyst monitor is supported (0x65) and still incomplete (0x01)
        SensorStandIn.plugIn(mac, Vehicle(vin = "1HGCM82633A004352", readiness = byteArrayOf(0x07, 0x65, 0x01)))
        shadowOf(app.di.direct.instance<BluetoothAdapter>()).setEnabled(true)
        // the header's looping animation stands still, as with animations off in the settings
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        app.selectNewVehicle()
        PlayBillingStandIn.grant(GooglePremiumSku.defaultYearly().skuString)
        val screen = AppDriver().launch().tap("Emissions precheck card title").waitFor("Emissions precheck tap to scan")
        // the sensor that scan prep hands back once the person picks it
        app.di.on(screen.activity).direct.instance<EmissionsPrecheckViewModel>()
            .sensorSelected(LocalSensor("Garage", mac, Instant.now()))
        screen.waitFor("Result not all systems ready")
    }
}
