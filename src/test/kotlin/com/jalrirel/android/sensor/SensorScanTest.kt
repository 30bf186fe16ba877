package com.jalrirel.android.sensor

import android.bluetooth.BluetoothManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.logger.NoOpLogger
import com.jalrirel.android.obdii.data.StreamDataChannel
import com.jalrirel.android.obdii.data.TerminatorCompleteResponseReader
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.FreezeFrameHelper
import com.jalrirel.android.obdii.helpers.MileageHelper
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.nio.channels.Channels
import java.nio.channels.Pipe
import kotlin.concurrent.thread

/**
 * Scans through the app's own Bluetooth path (socket, ELM interface, parsers) against the sensor
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SensorScanTest {
    private val mac = "00:1D:A5:68:98:8A"

    private fun connect(): DiagnosticInterface {
        val context = RuntimeEnvironment.getApplication()
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        return adapter.getRemoteDevice(mac).connectAndGetDiagnosticInterface(NoOpLogger())
    }

    /**
     * Casts to the valid result, so a failed read fails the test with a cast error instead of
     * yielding an empty list.
     */
    private fun DtcResult.codeValues() = (this as DtcResult.Valid).codes.map { it.value }

    @Test
    fun scanReadsVinCodesMileageAndFreezeFramesThenClearsCodes() = runBlocking {
        // Stored and pending codes differ so each request can be told apart. The PID bytes are
        // OBD-II two-byte values: 0x21 is 0x01 * 256 + 0x2C = 300 and 0x31 is 0x64 = 100.
        val vehicle = Vehicle(
            vin = "1HGCM82633A004352",
            storedCodes = listOf("P0301", "P0420", "C1234"),
            pendingCodes = listOf("P0171"),
            pids = mapOf(0x0C to byteArrayOf(0x1A, 0xF8.toByte()), 0x21 to byteArrayOf(0x01, 0x2C), 0x31 to byteArrayOf(0x00, 0x64)),
            freezeFrames = listOf(Vehicle.FreezeFrame("P0301", mapOf(0x0C to byteArrayOf(0x0F, 0xA0.toByte())))),
        )
        SensorStandIn.plugIn(mac, vehicle)
        val obd = GenericOBDII()
        connect().use { di ->
            di.reset()
            di.connect()
            assertEquals("1HGCM82633A004352", (di.request(obd.readVin()) as VinParser.VinResult.Valid).vin.value)
            val engine = obd.engineModule()
            // A stored code is present, so the engine module reports its warning light on.
            assertEquals(listOf(true), (di.request(engine.lightOn) as ParsedResponse.Valid).results.values.toList())
            val stored = di.request(engine.readStoredCodes)
            assertEquals(listOf("P0301", "P0420", "C1234"), stored.values.single().codeValues())
            assertEquals(listOf("P0171"), di.request(engine.readPendingCodes).values.single().codeValues())
            val mileage = MileageHelper.getMileageData(obd, di, NoOpLogger())
            // Worked from the bytes above: 0x012C is 300, the distance with the warning light on.
            assertEquals(listOf(300), (mileage.distanceWithMil as ParsedResponse.Valid).results.values.toList())
            // Freeze frames are requested for the codes just read as stored, so the response from
            // the earlier request is passed in.
            val frames = FreezeFrameHelper(di, com.jalrirel.android.obdii.FreezeFramesState()).requestFreezeFrames(stored)
            // The 0x0C frame must carry the freeze frame bytes (0F A0), not the live value (1A
            // F8).
            assertEquals(listOf("0FA0"), frames.filter { it.pid.value.toInt() == 0x0C }.map { it.data.hex().uppercase() })
            assertEquals(12.6, di.readBatteryVoltage(), 0.01)

            // After clearing, stored codes read back empty and the warning light turns off, which
            // shows the clear reached the car's state.
            di.request(engine.clearCodes)
            assertTrue(di.request(engine.readStoredCodes).values.single().codeValues().isEmpty())
            assertEquals(listOf(false), (di.request(engine.lightOn) as ParsedResponse.Valid).results.values.toList())
        }
    }

    @Test
    fun scanOnAnIsoBusReadsVinAndCodesFromFramesWithHeadersAndChecksums() = runBlocking {
        SensorStandIn.plugIn(mac, Vehicle(vin = "WVWZZZ1JZ3W386752", protocol = 3, storedCodes = listOf("P0301", "P0420", "P0171", "B1234")))
        val obd = GenericOBDII()
        connect().use { di ->
            di.reset()
            di.connect()
            // The protocol is detected during connect, so it can only be checked after the
            // handshake.
            assertEquals(Protocol.ISO_9141_2, di.defaultProtocol)
            assertEquals("WVWZZZ1JZ3W386752", (di.request(obd.readVin()) as VinParser.VinResult.Valid).vin.value)
            assertEquals(listOf("P0301", "P0420", "P0171", "B1234"), di.request(obd.engineModule().readStoredCodes).values.single().codeValues())
            assertEquals(listOf(true), (di.request(obd.engineModule().lightOn) as ParsedResponse.Valid).results.values.toList())
        }
    }

    /** An adapter that never sends the prompt: a close from another thread ends the send that waits for it. */
    @Test
    fun closeFromAnotherThreadEndsASendThatWaitsForTheAnswer() {
        // Nothing is ever written to the pipe's sink, so a read on the source blocks and the send
        // never sees its terminator.
        val channel = StreamDataChannel(Channels.newInputStream(Pipe.open().source()), ByteArrayOutputStream())
        // runCatching swallows the failure the close causes; a daemon thread cannot keep the JVM
        // alive if the send hangs.
        val sending = thread(isDaemon = true) { runCatching { runBlocking { channel.send("0100\r".encodeUtf8(), TerminatorCompleteResponseReader(0x3E)) } } }
        // Gives the send time to reach its blocking read before the close is issued.
        Thread.sleep(500)
        val closing = thread(isDaemon = true) { channel.close() }
        closing.join(5_000)
        sending.join(5_000)
        // Both threads must finish within the joins' five seconds each; a send still waiting would
        // leave its thread alive.
        assertFalse(closing.isAlive || sending.isAlive)
    }

    @Test
    fun sensorOutOfRangeFailsTheConnectionAndIgnitionOffFailsTheHandshake() = runBlocking {
        val vehicle = Vehicle(vin = "1HGCM82633A004352", inRange = false)
        SensorStandIn.plugIn(mac, vehicle)
        // An out-of-range sensor fails at the socket, before any diagnostic interface exists.
        assertThrows(BluetoothException.TroubleConnecting::class.java) { connect() }

        // The same plugged-in vehicle is changed in place: the socket now connects, and only the
        // handshake can fail.
        vehicle.inRange = true
        vehicle.ignitionOn = false
        connect().use { di ->
            di.reset()
            val failure = runCatching { di.connect() }.exceptionOrNull()
            // The handshake failure must also flag that the engine may be off.
            assertTrue(failure is VehicleCommunicationException.CouldNotConnect && failure.engineOffMaybe)
        }
    }
}
