package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.apisensor.LocalSensor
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
 * The main screen's scan for a consumer account: the pull view model hands it to the Omni scanner,
 * which sends the server's commands through the sensor and uploads the car's raw answers, stage by
 * stage, until the server's scan event ends the pull.
 */
@RunWith(RobolectricTestRunner::class)
class OmniScanTest {
    private val mac = "00:1D:A5:68:98:8F"
    private val vin = "1HGCM82633A004352"
    private val app by lazy { SignedInApp() }

    @After
    fun unplug() = SensorStandIn.unplug(mac)

    /** Scans with the main screen's view models, made as mainPullModule makes them, until the scan settles. */
    private fun scan(car: Vehicle): Pair<PullState, List<MainPullViewModel.Event>> {
        SensorStandIn.plugIn(mac, car)
        runBlocking { app.di.direct.instance<VehicleRepository>().createVehicle(vin).payloadIfSuccessful!! }
        val scanner = with(app.di.direct) {
            OmniScannerViewModel(device, instance(), instance(), instance(), LogManager.getLogger(), instance(), instance(),
                instance(), instance(), instance(), instance(), instance(), instance(),
                OmniOfflineScanManager(instance(), LogManager.getLogger(), instance(), instance(), device, instance(), instance(),
                    instance(), instance()),
                instance())
        }
        val model = with(app.di.direct) {
            MainPullViewModel.Impl(device, instance(), instance(), instance(), instance(), instance(), instance(),
                LogManager.getLogger(), instance(), instance(), instance(), instance(), instance(), scanner, instance())
        }
        val events = mutableListOf<MainPullViewModel.Event>()
        // the person answers the mileage prompt once it shows: a trigger sent before the scanner waits for it is lost
        // (and one that nobody waits for is dropped), so it is given each round from then on
        var answer: () -> Unit = {}
        scanner.eventStream.subscribe { event ->
            events += event
            if (event is MainPullViewModel.Event.HandleMileage) answer = { model.mileageHandled() }
        }
        model.resolveSensorAndScan(LocalSensor("Garage", mac, Instant.now()), app.user.id)
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            answer()
            val state = scanner.currentState
            if (state is PullState.PullError || state is PullState.Complete && events.any { it is MainPullViewModel.Event.ShowDiagnosticReport }) break
            Thread.sleep(20)
        }
        return scanner.currentState to events
    }

    @Test
    fun scansTheCarThroughTheServersStagesAndOpensTheReportWithTheFreezeFrame() {
        val car = Vehicle(vin, storedCodes = listOf("P0420"), pendingCodes = listOf("P0171"),
            freezeFrames = listOf(Vehicle.FreezeFrame("P0420", mapOf(0x0C to byteArrayOf(0x1A, 0xF8.toByte())))),
            batteryVoltage = 13.9)
        val (state, events) = scan(car)

        val pull = (state as PullState.Complete).pullEvent
        assertEquals(listOf("P0420", "P0171"), pull.issues.map { it.code })
        assertTrue(pull.isCelOn)
        // the frame that P0420 stored, read pid by pid in the after-scan stages
        assertEquals(listOf("P0420" to "1726"), pull.freezeFrames!!.map { it.dtcCode to it.measurements.single().formats.values.first().value })
        assertTrue(events.any { it is MainPullViewModel.Event.ShowDiagnosticReport })
        assertEquals(13.9, app.backend.state.pullEvents.single().event["battery_voltage"])
        assertTrue(car.requests.containsAll(listOf("0902", "03", "07", "020000", "020C00")))
    }

    @Test
    fun aCarThatDoesNotAnswerTwoBootsOnALowBatteryEndsInTheServersErrorWithTheVoltage() {
        val car = Vehicle(vin, ignitionOn = false, batteryVoltage = 11.9)
        val (state, _) = scan(car)

        val reason = (state as PullState.PullError).reason as PullErrorReason.OmniError.BeforeVehicle.Upload
        assertEquals(2, reason.attemptCount)
        assertEquals(11.9, (reason.exception as LowVoltageConnectionException).voltage, 0.01)
        assertTrue(app.backend.state.pullEvents.isEmpty())
    }
}
