package com.jalrirel.android.sensor

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.jalrirel.android.appModule
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.models.SensorType
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.android.x.androidXModule
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sensor search that scan prep runs, as appModule wires it, against the sensor stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SensorSearchTest {

    @Test
    fun searchFindsTheSensorInRangeAndFailsWithBluetoothOff(): Unit = runBlocking {
        // Emptied first so the search sees only the two devices below, whatever an earlier test
        // plugged in.
        SensorStandIn.unplugAll()
        // Plugged in first but out of range, so it must not be the result.
        SensorStandIn.plugIn("00:1D:A5:00:00:01", Vehicle(vin = "1HGCM82633A004352", inRange = false))
        SensorStandIn.plugIn("00:1D:A5:00:00:02", Vehicle(vin = "2T1BURHE0JC034461"), name = "OBDII")
        val di = DI {
            import(androidXModule(RuntimeEnvironment.getApplication()))
            import(appModule)
        }
        val adapter = di.direct.instance<BluetoothAdapter>()
        val search = di.direct.instance<SearchResultFlowProvider>()
        shadowOf(adapter).setEnabled(true)

        // UNDISPATCHED starts collecting at once on this thread. The loop then alternates yield,
        // which lets that coroutine run on runBlocking's single thread, with idling the main
        // looper so work posted there runs, until the first result arrives.
        val found = async(start = CoroutineStart.UNDISPATCHED) { search.getSensorSearchResultFlow().first() }
        while (!found.isCompleted) {
            yield()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val result = found.await()
        assertEquals("00:1D:A5:00:00:02", result.bluetoothDevice.address)
        assertEquals("OBDII", result.bluetoothName)
        assertEquals(SensorType.FIXD_1, result.sensorType)

        shadowOf(adapter).setEnabled(false)
        // Only the request for the flow is inside assertThrows, and nothing collects it, so the
        // disabled check must happen when the flow is requested.
        assertThrows(BluetoothException.Disabled::class.java) {
            runBlocking { search.getSensorSearchResultFlow() }
        }
    }
}
