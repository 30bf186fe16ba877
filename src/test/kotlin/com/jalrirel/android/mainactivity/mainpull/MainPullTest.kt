package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.device.device
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mainactivity.offlinescan.OmniOfflineScanManager
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Instant

/**
 * The main screen's scan (the Scan tab's tap to scan): the pull view model connects to the sensor,
 * reads the car and uploads the pull, answered as the main screen answers its events. A fleet
 * user's account scans through the REST pull (not Omni).
 */
@RunWith(RobolectricTestRunner::class)
class MainPullTest {
    private val mac = "00:1D:A5:68:98:8E"
    private val vin = "1HGCM82633A004352"
    private val app by lazy { SignedInApp("driver@fleet-one.example") }

    @After
    fun unplug() = SensorStandIn.unplug(mac)

    /**
     * The main screen's pull view model on App's own container, made as mainPullModule makes it.
     */
    private fun mainPullViewModel(): MainPullViewModel = with(app.di.direct) {
        val phone = device
        val scanner = OmniScannerViewModel(phone, instance(), instance(), instance(), LogManager.getLogger(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance(), instance(),
            OmniOfflineScanManager(instance(), LogManager.getLogger(), instance(), instance(), phone, instance(), instance(),
                instance(), instance()),
            instance())
        MainPullViewModel.Impl(phone, instance(), instance(), instance(), instance(), instance(), instance(),
            LogManager.getLogger(), instance(), instance(), instance(), instance(), instance(), scanner, instance())
            .also { it.startCoroutines() }
    }

    /** Starts a scan with the main screen's view model and answers its events until it settles. */
    private fun scan(car: Vehicle): Pair<PullState, List<MainPullViewModel.Event>> {
        SensorStandIn.plugIn(mac, car)
        val vehicle = runBlocking { app.di.direct.instance<VehicleRepository>().createVehicle(vin).payloadIfSuccessful!! }
        val model = mainPullViewModel()
        val events = mutableListOf<MainPullViewModel.Event>()
        // the person's answer to the last prompt: a trigger sent before the scan waits for it is lost (and one that
        // nobody waits for is dropped), so it is given each round until the next prompt
        var answer: () -> Unit = {}
        model.eventStream.subscribe { event ->
            events += event
            when (event) {
                is MainPullViewModel.Event.DeduceVehicle -> answer = { model.afterDeduceVehicle(vehicle) }
                is MainPullViewModel.Event.HandleMileage -> answer = { model.mileageHandled() }
                else -> Unit
            }
        }
        model.resolveSensorAndScan(LocalSensor("Garage", mac, Instant.now()), app.user.id)
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            answer()
            val state = model.currentState
            if (state is PullState.PullError || events.any { it is MainPullViewModel.Event.ShowDiagnosticReport }) break
            Thread.sleep(20)
        }
        return model.currentState to events
    }

    @Test
    fun scansTheCarUploadsThePullAndItsFreezeFrameThenOpensTheReport() {
        val (state, events) = scan(Vehicle(vin, storedCodes = listOf("P0420"), pendingCodes = listOf("P0171"),
            freezeFrames = listOf(Vehicle.FreezeFrame("P0420", mapOf(0x0C to byteArrayOf(0x1A, 0xF8.toByte())))),
            batteryVoltage = 13.9))

        val complete = state as PullState.Complete
        assertEquals(listOf("P0420", "P0171"), complete.pullEvent.issues.map { it.code })
        assertTrue(events.any { it is MainPullViewModel.Event.ShowDiagnosticReport })
        val uploaded = app.backend.state.pullEvents.single().event
        assertEquals(true, uploaded["cel_on"])
        assertEquals(13.9, uploaded["battery_voltage"])
        // the freeze frame is saved with the pull once the scan is complete
        val frames = runBlocking {
            val end = System.currentTimeMillis() + 5_000
            while (app.backend.state.freezeFrames.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
            app.di.direct.instance<FreezeFramesRepository>().getFreezeFramesForPullEvent(complete.pullEvent.id).valueIfSuccess!!
        }
        // the frame's pids as the car lists them: the code that froze it (02) and the engine speed
        assertEquals(listOf("P0420" to 0x02, "P0420" to 0x0C), frames.map { it.dtcCode to it.pid?.toInt() })
    }

    @Test
    fun aCarThatDoesNotAnswerOnALowBatteryEndsInTheLowVoltageError() {
        val (state, _) = scan(Vehicle(vin, ignitionOn = false, batteryVoltage = 11.9))

        val reason = (state as PullState.PullError).reason
        assertTrue("$reason", reason is PullErrorReason.LowVoltage)
        assertTrue(app.backend.state.pullEvents.isEmpty())
    }
}
