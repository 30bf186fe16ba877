/*
 * Stand-in for the OBD-II sensor (a device): an ELM327 Bluetooth adapter plugged into a vehicle.
 * It sits on the app's own Bluetooth path under Robolectric: ShadowSensorDevice hands out the
 * serial-port socket the app asks a BluetoothDevice for, ShadowSensorAdapter's discovery reports the
 * sensors in range, and ShadowSensorSocket, once connected,
 * answers the AT and OBD-II commands the app writes from the Vehicle a test or the start plugs in
 * for that device's address (SensorStandIn.plugIn). Answers are CAN frames (11-bit 7E8 or 29-bit
 * 18DAF110, ELM protocols 6..9) or J1850 / ISO 9141-2 / ISO 14230-4 frames (protocols 1..5) in the
 * form an ELM327 prints them with headers on; a vehicle out
 * of range fails the socket's connect, one with the ignition off answers UNABLE TO CONNECT.
 */
package com.jalrirel.android.stubs.sensor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBluetoothAdapter
import android.bluetooth.BluetoothSocket
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** What the vehicle behind the sensor holds; tests change it between scans. */
class Vehicle(
    var vin: String,
    /** ELM protocol number: 1 J1850 PWM, 2 J1850 VPW, 3 ISO 9141-2, 4/5 ISO 14230-4, 6 CAN 11-bit 500k, 7 CAN 29-bit 500k, 8 CAN 11-bit 250k, 9 CAN 29-bit 250k. */
    var protocol: Int = 6,
    storedCodes: List<String> = emptyList(),
    pendingCodes: List<String> = emptyList(),
    permanentCodes: List<String> = emptyList(),
    var mil: Boolean = storedCodes.isNotEmpty(),
    /** Bytes B, C and D of mode 01 pid 01 (monitors supported and incomplete). */
    var readiness: ByteArray = byteArrayOf(0x07, 0x65, 0x00),
    /** Mode 01 values by pid, e.g. 0x0C engine speed, 0x21 distance with the MIL on. */
    pids: Map<Int, ByteArray> = emptyMap(),
    freezeFrames: List<FreezeFrame> = emptyList(),
    var batteryVoltage: Double = 12.6,
    var ignitionOn: Boolean = true,
    var inRange: Boolean = true,
) {
    val storedCodes = storedCodes.toMutableList()
    val pendingCodes = pendingCodes.toMutableList()
    val permanentCodes = permanentCodes.toMutableList()
    val pids = pids.toMutableMap()
    val freezeFrames = freezeFrames.toMutableList()
    /** Every OBD-II request the sensor received, as sent (e.g. "03", "0902"). */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Mode 02: the code that stored the frame and the mode 01 values captured with it. */
    class FreezeFrame(val code: String, val pids: Map<Int, ByteArray>)
}

object SensorStandIn {
    private val vehicles = ConcurrentHashMap<String, Vehicle>()
    private val names = ConcurrentHashMap<String, String>()
    private val socketAddresses = ConcurrentHashMap<BluetoothSocket, String>()

    /** The sensor at this address, advertising this name, sits in this vehicle. */
    fun plugIn(macAddress: String, vehicle: Vehicle, name: String = "OBDII") {
        vehicles[macAddress.uppercase()] = vehicle
        names[macAddress.uppercase()] = name
    }

    /** Sensors a Bluetooth search finds: those whose vehicle is in range. */
    internal fun inRange(): Map<String, String> = names.filterKeys { vehicles[it]?.inRange == true }

    fun unplug(macAddress: String) {
        vehicles.remove(macAddress.uppercase())
    }

    /** No sensor in any car: the sensors of earlier tests in the same sandbox are gone. */
    fun unplugAll() = vehicles.clear()

    internal fun register(socket: BluetoothSocket, macAddress: String) {
        socketAddresses[socket] = macAddress.uppercase()
    }

    internal fun vehicleFor(socket: BluetoothSocket): Vehicle? = socketAddresses[socket]?.let { vehicles[it] }
}

@Implements(BluetoothAdapter::class)
class ShadowSensorAdapter : ShadowBluetoothAdapter() {
    @RealObject
    private lateinit var realAdapter: BluetoothAdapter

    /** A Classic discovery reports each sensor in range, as the system does, by ACTION_FOUND. */
    @Implementation
    override fun startDiscovery(): Boolean {
        if (!super.startDiscovery()) return false
        val context = RuntimeEnvironment.getApplication()
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
        for ((address, name) in SensorStandIn.inRange()) {
            context.sendBroadcast(
                Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, realAdapter.getRemoteDevice(address))
                    .putExtra(BluetoothDevice.EXTRA_NAME, name)
                    .putExtra(BluetoothDevice.EXTRA_RSSI, (-60).toShort())
            )
        }
        return true
    }
}

@Implements(BluetoothDevice::class)
class ShadowSensorDevice : ShadowBluetoothDevice() {
    @RealObject
    private lateinit var realDevice: BluetoothDevice

    /** A fresh socket per call (the default shadow shares one), tied to this device's address. */
    /** The name the sensor advertises, once a search has seen it. */
    @Implementation
    override fun getName(): String? = SensorStandIn.inRange()[realDevice.address.uppercase()]

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID?): BluetoothSocket {
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        SensorStandIn.register(socket, realDevice.address)
        return socket
    }

    /** The same serial-port socket, asked for without pairing (the older sensor code asks so). */
    @Implementation
    fun createInsecureRfcommSocketToServiceRecord(uuid: UUID?): BluetoothSocket = createRfcommSocketToServiceRecord(uuid)
}

@Implements(BluetoothSocket::class)
class ShadowSensorSocket : ShadowBluetoothSocket() {
    @RealObject
    private lateinit var realSocket: BluetoothSocket

    @Implementation
    override fun connect() {
        val vehicle = SensorStandIn.vehicleFor(realSocket)
        if (vehicle == null || !vehicle.inRange) throw IOException("read failed, socket might closed or timeout, read ret: -1")
        super.connect()
        Elm327(vehicle, outputStreamSink, inputStreamFeeder).start()
    }
}

/** The adapter's command loop: reads commands ending in CR, writes answers ending in the '>' prompt. */
internal class Elm327(
    private val vehicle: Vehicle,
    private val fromApp: InputStream,
    private val toApp: OutputStream,
) : Thread("elm327-stand-in") {
    private var echo = true
    private var spaces = true
    private var headers = false
    private var autoProtocol = true
    private var searched = false
    private var setProtocol = 0

    init {
        isDaemon = true
    }

    override fun run() {
        val command = StringBuilder()
        while (true) {
            val b = try {
                fromApp.read()
            } catch (e: IOException) {
                // A piped stream reports its last writer thread gone; the app writes again later.
                if (e.message?.contains("closed") == true) return
                sleep(5)
                continue
            }
            if (b < 0) return
            if (b.toChar() != '\r') {
                command.append(b.toChar())
                continue
            }
            val line = command.toString()
            command.clear()
            val answer = (if (echo) "$line\r" else "") + answer(line.uppercase().replace(" ", "")) + "\r\r>"
            try {
                toApp.write(answer.toByteArray(Charsets.US_ASCII))
                toApp.flush()
            } catch (e: IOException) {
                return
            }
        }
    }

    private fun answer(command: String): String = when {
        command.startsWith("AT") -> at(command.removePrefix("AT"))
        command.isEmpty() || !command.matches(Regex("([0-9A-F]{2})+")) -> "?"
        !autoProtocol && setProtocol != vehicle.protocol -> "UNABLE TO CONNECT"
        !vehicle.ignitionOn -> if (autoProtocol) "SEARCHING...\rUNABLE TO CONNECT" else "UNABLE TO CONNECT"
        else -> {
            vehicle.requests += command
            val bytes = command.chunked(2).map { it.toInt(16) }
            val frames = obd(bytes)?.let { if (vehicle.protocol >= 6) frames(it) else nonCanFrames(it) }
            val prefix = if (autoProtocol && !searched) "SEARCHING...\r" else ""
            searched = true
            prefix + (frames ?: "NO DATA")
        }
    }

    private fun at(command: String): String = when {
        command == "Z" -> {
            echo = true; spaces = true; headers = false; autoProtocol = true; searched = false
            "\rELM327 v1.5"
        }
        command == "WS" -> "\rELM327 v1.5"
        command == "I" -> "ELM327 v1.5"
        command == "D" -> { spaces = true; headers = false; "OK" }
        command == "E0" || command == "E1" -> { echo = command == "E1"; "OK" }
        command == "S0" || command == "S1" -> { spaces = command == "S1"; "OK" }
        command == "H0" || command == "H1" -> { headers = command == "H1"; "OK" }
        command == "RV" -> "%.1fV".format(java.util.Locale.ROOT, vehicle.batteryVoltage)
        command == "DPN" -> (if (autoProtocol) "A" else "") + vehicle.protocol
        command.startsWith("SP") -> {
            val p = command.removePrefix("SP")
            autoProtocol = p == "0" || p.startsWith("A")
            setProtocol = p.takeLast(1).toIntOrNull() ?: 0
            searched = false
            "OK"
        }
        else -> "OK"
    }

    /** The ECU's answer payload (reply mode first), or null for no answer. */
    private fun obd(request: List<Int>): List<Int>? {
        val mode = request[0]
        val reply = mode + 0x40
        return when (mode) {
            0x01 -> {
                val pid = request.getOrNull(1) ?: return null
                mode01(pid)?.let { listOf(reply, pid) + it }
            }
            0x02 -> {
                val pid = request.getOrNull(1) ?: return null
                val index = request.getOrNull(2) ?: 0
                val frame = vehicle.freezeFrames.getOrNull(index) ?: return null
                val data = when {
                    pid % 0x20 == 0 -> supported(pid, frame.pids.keys + 0x02)
                    pid == 0x02 -> codeBytes(frame.code)
                    else -> frame.pids[pid]?.map { it.toInt() and 0xFF }
                } ?: return null
                listOf(reply, pid, index) + data
            }
            0x03 -> codes(reply, vehicle.storedCodes)
            0x07 -> codes(reply, vehicle.pendingCodes)
            0x0A -> codes(reply, vehicle.permanentCodes)
            0x04 -> {
                vehicle.storedCodes.clear()
                vehicle.pendingCodes.clear()
                vehicle.freezeFrames.clear()
                vehicle.mil = false
                listOf(reply)
            }
            0x09 -> when (request.getOrNull(1)) {
                0x00 -> listOf(reply, 0x00) + supported(0x00, setOf(0x02))!!
                0x02 -> listOf(reply, 0x02, 0x01) + vehicle.vin.map { it.code }
                else -> null
            }
            else -> null
        }
    }

    private fun mode01(pid: Int): List<Int>? = when {
        pid % 0x20 == 0 -> supported(pid, vehicle.pids.keys + 0x01)
        pid == 0x01 -> listOf((if (vehicle.mil) 0x80 else 0) or vehicle.storedCodes.size.coerceAtMost(0x7F)) +
            vehicle.readiness.map { it.toInt() and 0xFF }
        else -> vehicle.pids[pid]?.map { it.toInt() and 0xFF }
    }

    /** Bitmap of the pids base+1..base+32 held, the last bit saying a later range holds some. */
    private fun supported(base: Int, pids: Set<Int>): List<Int>? {
        if (base > 0 && pids.none { it > base }) return null
        val bits = IntArray(4)
        for (pid in pids) {
            val offset = pid - base - 1
            if (offset in 0 until 32) bits[offset / 8] = bits[offset / 8] or (0x80 shr (offset % 8))
        }
        if (pids.any { it > base + 0x20 }) bits[3] = bits[3] or 0x01
        return bits.toList()
    }

    private fun codes(reply: Int, codes: List<String>): List<Int> =
        listOf(reply, codes.size) + codes.flatMap { codeBytes(it) }

    /** "P0301" -> 03 01: two bits of system letter, then the four digits. */
    private fun codeBytes(code: String): List<Int> {
        val system = "PCBU".indexOf(code[0])
        val value = code.substring(1).toInt(16)
        return listOf((system shl 6) or (value shr 8), value and 0xFF)
    }

    /**
     * J1850, ISO 9141-2 and ISO 14230-4 frames: a 3-byte header, the message, a checksum byte.
     * Codes go three to a frame, a VIN in five numbered frames.
     */
    private fun nonCanFrames(payload: List<Int>): String {
        val header = when (vehicle.protocol) {
            1 -> listOf(0x41, 0x6B, 0x10)
            4, 5 -> listOf(0x80, 0xF1, 0x10)
            else -> listOf(0x48, 0x6B, 0x10)
        }
        val reply = payload[0]
        val messages = when {
            reply == 0x43 || reply == 0x47 || reply == 0x4A ->
                payload.drop(2).chunked(6).ifEmpty { listOf(emptyList()) }
                    .map { listOf(reply) + it + List(6 - it.size) { 0x00 } }
            reply == 0x49 && payload[1] == 0x02 ->
                (listOf(0, 0, 0) + payload.drop(3)).chunked(4).mapIndexed { i, chunk -> listOf(0x49, 0x02, i + 1) + chunk }
            else -> listOf(payload)
        }
        return messages.joinToString("\r") { message ->
            val bytes = header + message
            (bytes + (bytes.sum() and 0xFF)).joinToString(if (spaces) " " else "") { "%02X".format(it) }
        }
    }

    /** ISO 15765-4 frames: single frame up to 7 bytes, else first frame plus consecutive frames. */
    private fun frames(payload: List<Int>): String {
        val header = if (vehicle.protocol == 7 || vehicle.protocol == 9) "18DAF110" else "7E8"
        val frames = if (payload.size <= 7) {
            listOf(listOf(payload.size) + payload)
        } else {
            val first = listOf(0x10 or (payload.size shr 8), payload.size and 0xFF) + payload.take(6)
            listOf(first) + payload.drop(6).chunked(7).mapIndexed { i, chunk -> listOf(0x21 + i % 16) + chunk }
        }
        return frames.joinToString("\r") { frame ->
            val bytes = frame + List(8 - frame.size) { 0x00 }
            val hex = bytes.map { "%02X".format(it) }
            val body = if (headers) listOf(header) + hex else hex.drop(1)
            body.joinToString(if (spaces) " " else "")
        }
    }
}
