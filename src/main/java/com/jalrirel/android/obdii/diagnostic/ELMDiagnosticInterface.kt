/*
 * Drives an ELM-style OBD-II adapter over a DataChannel by sending text AT and hex commands and
 * parsing the text replies into diagnostic responses. connect() must run first, because it records
 * the default protocol that generic requests, reset configuration and close rely on. Each
 * instruction passes through protocol, header, receive-filter and CAN formatting switches before
 * the hex payload goes out through sendOBDMessage and sendMessage. The adapter's state is mirrored
 * in private fields, so redundant commands are skipped; any command that resets the adapter must
 * also clear those fields to keep them in step.
 */
package com.jalrirel.android.obdii.diagnostic

import com.jalrirel.android.obdii.data.CompleteResponseReader
import com.jalrirel.android.obdii.data.DataChannel
import com.jalrirel.android.obdii.data.LoggingDataChannel
import com.jalrirel.android.obdii.data.TerminatorCompleteResponseReader
import com.jalrirel.android.logger.NoOpLogger
import com.jalrirel.android.models.OmniInstruction
import com.jalrirel.android.obdii.parseBatteryVoltage
import com.jalrirel.android.obdii.instructions.CustomDiagnosticInstruction
import com.jalrirel.android.obdii.instructions.DiagnosticInstruction
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.instructions.GenericOBDIIDiagnosticInstruction
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.OmniResponse
import com.jalrirel.android.obdii.protocol.ProtocolValidating
import com.jalrirel.android.obdii.protocol.containsAny
import com.jalrirel.android.obdii.protocol.parseHexString
import com.jalrirel.android.obdii.protocol.remove
import com.jalrirel.android.obdii.protocol.sanitizeHex
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.IOException
import java.nio.charset.Charset
import java.time.Instant

/**
 * DiagnosticInterface implementation that uses basic ELM device syntax to communicate
 * with the vehicle.
 */
open class ELMDiagnosticInterface(
    private val dataChannel: DataChannel,
    private val tryCAN11First: Boolean = false
) : DiagnosticInterface, ProtocolValidating {

    companion object {
        private val ASCII = Charset.forName("US-ASCII")
        /**
         * Shared reader used whenever a caller of sendMessage passes none; it collects bytes until
         * the terminator byte given here.
         */
        private val DEFAULT_RESPONSE_READER = TerminatorCompleteResponseReader(0x3E)
        /**
         * Matches bus failure lines such as "BUS INIT: ...ERROR" or "BUS ERROR", with or without
         * the INIT part and any dots or spaces before ERROR.
         */
        private val BUS_INIT_ERROR = "BUS ?(INIT:)?[ .]*ERROR".toRegex()
    }

    /**
     * Uses the channel's own logger tagged "ELM" when the channel is a LoggingDataChannel;
     * otherwise logging is discarded.
     */
    private val logger = (dataChannel as? LoggingDataChannel)?.logger?.tag("ELM") ?: NoOpLogger()

    /**
     * Set only by connect(); read through defaultProtocol, which throws while this is null.
     */
    private var _defaultProtocol: Protocol? = null

    /**
     * Protocol last selected with ATSP by this class; null means the adapter is still on the
     * default.
     */
    private var currentProtocol: Protocol? = null

    /**
     * Epoch millis of the last ISO reply that was not NO DATA. Starting at 0 means the first ISO
     * NO DATA always counts as stale and triggers a keep-alive.
     */
    private var lastISOResponse: Long = 0

    /**
     * Mirrors the adapter's CAN auto-formatting: true after ATCAF0, false after ATCAF1 or a
     * configuration reset.
     */
    private var isInUnformattedMode = false

    /**
     * Cached header (ATSH/ATCP) and receive filter (ATCRA) so that repeated requests to the same
     * address send no commands.
     */
    private var requestAddressFilter: Address? = null
    private var responseAddressFilter: Address? = null

    /**
     * Ensures the one extra "0100" request after the first explicit protocol change is sent only
     * once per instance.
     */
    private var didChangeProtocolFirstTime = false

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    private suspend fun send(instruction: CustomDiagnosticInstruction): DiagnosticInstructionResponse {
        // Custom instructions always re-send ATSP, even when the protocol already matches, and the
        // reply must be OK.
        expectOK(sendMessage("ATSP${instruction.protocol.id}"))
        currentProtocol = instruction.protocol

        if (!didChangeProtocolFirstTime) {
            didChangeProtocolFirstTime = true
            // Its reply is ignored; it only makes the adapter talk on the newly chosen protocol
            // once.
            sendMessage("0100")
        }

        switchRequestAddress(address = instruction.requestAddress, protocol = instruction.protocol)
        switchResponseAddress(address = instruction.responseAddress, protocol = instruction.protocol)
        // Custom payloads go out with CAN auto-formatting off (ATCAF0), so the adapter adds no PCI
        // bytes to the raw data.
        switchFormatMode(true)
        val bytesToSend = instruction.data.hex().uppercase()
        return sendOBDMessage(bytesToSend, instruction.protocol, instruction)
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    private suspend fun send(instruction: GenericOBDIIDiagnosticInstruction): DiagnosticInstructionResponse {
        // Generic OBD-II requests always use the protocol found at connect time, with default
        // addressing and formatting switched on.
        val protocol = defaultProtocol
        switchProtocols(protocol)
        switchRequestAddress(address = null, protocol = protocol)
        switchResponseAddress(address = null, protocol = protocol)
        switchFormatMode(false)
        val bytesToSend = instruction.getBytesToSend().hex().uppercase()
        return sendOBDMessage(bytesToSend, protocol, instruction)
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    override suspend fun connect() {
        // up to 3 attempts, waiting 100 ms longer before each retry
        var attempt = 0
        while (true) {
            try {
                // Waits 0, 100, then 200 ms before attempts one to three; the third failure is
                // rethrown.
                Thread.sleep(attempt * 100L)
                establishConnection()
                break
            } catch (e: Exception) {
                if (++attempt >= 3) throw e
            }
        }
        // Read only after a successful handshake, so defaultProtocol is available once connect
        // returns.
        _defaultProtocol = readCurrentProtocol()
    }

    @Throws(VehicleCommunicationException::class)
    private suspend fun establishConnection() {
        val response = sendMessage("0100")
        // Any of these markers, or a bus error line, means the vehicle did not answer; the flag
        // passed on records whether the text was UNABLE TO CONNECT.
        if (response.containsAny("NO DATA", "UNABLE TO CONNECT", "STOPPED") || response.lines()
                .any { line -> line.contains(BUS_INIT_ERROR) }
        ) {
            logger.i("🔥 Failed to establish connection with vehicle")
            throw VehicleCommunicationException.CouldNotConnect(
                response.contains("UNABLE TO CONNECT")
            )
        }
        // Progress text from the adapter's protocol search is removed so that only hex reply data
        // is left for expectHex.
        val hexStrings = response
            .remove("SEARCHING...", "BUS INIT: ...OK").sanitizeHex()
        expectHex(hexStrings)
    }

    private fun filterNullBytes(input: ByteString): ByteString {
        // When no zero byte is present, the input is returned unchanged and no copy is made.
        return when (input.indexOf(byteArrayOf(0x00))) {
            -1 -> input
            else -> input.toByteArray().filter { it != 0x00.toByte() }.toByteArray().toByteString()
        }
    }

    /**
     * Builds mode, optional PID, then optional data; for example mode 0x01 with PID 0x0C and no
     * data gives bytes 01 0C, sent as "010C".
     */
    private fun GenericOBDIIDiagnosticInstruction.getBytesToSend(): ByteString {
        val buffer = Buffer()
        buffer.writeByte(mode.value.toInt())
        pid?.let { buffer.writeByte(it.value.toInt()) }
        data?.let { buffer.write(it) }
        return buffer.readByteString(buffer.size)
    }

    private fun getCurrentProtocol(): Protocol {
        // Falls back to the default protocol, so it throws like defaultProtocol before connect().
        return currentProtocol ?: defaultProtocol
    }

    /**
     * Number used in ATSP commands; getProtocol is its inverse and must keep the same table.
     */
    private val Protocol.id: Int
        get() = when (this) {
            Protocol.J1850_PWM -> 1
            Protocol.J1850_VPW -> 2
            Protocol.ISO_9141_2 -> 3
            Protocol.ISO_14230_4_KWP -> 4
            Protocol.ISO_14230_4_KWP_FAST -> 5
            Protocol.CAN_11_500 -> 6
            Protocol.CAN_29_500 -> 7
            Protocol.CAN_11_250 -> 8
            Protocol.CAN_29_250 -> 9
        }

    @Throws(VehicleCommunicationException::class)
    private fun getProtocol(protocolId: Int): Protocol {
        return when (protocolId) {
            1 -> Protocol.J1850_PWM
            2 -> Protocol.J1850_VPW
            3 -> Protocol.ISO_9141_2
            4 -> Protocol.ISO_14230_4_KWP
            5 -> Protocol.ISO_14230_4_KWP_FAST
            6 -> Protocol.CAN_11_500
            7 -> Protocol.CAN_29_500
            8 -> Protocol.CAN_11_250
            9 -> Protocol.CAN_29_250
            else -> throw VehicleCommunicationException.ProtocolException("Invalid Protocol: $protocolId")
        }
    }

    @Throws(VehicleCommunicationException::class)
    override suspend fun readBatteryVoltage(): Double {
        val response = sendMessage("ATRV")
        val result = response.parseBatteryVoltage()

        if (result == null) {
            logger.i("🔥🔥🔥 Unable to produce voltage from input: $response")
            throw VehicleCommunicationException.ProtocolException("Problem parsing battery voltage: $response")
        }

        // Voltages below 12.8 are only logged; the value is still returned.
        if (result < 12.8) {
            logger.i("🔥 Low Voltage! $result")
        }

        return result
    }

    @Throws(VehicleCommunicationException::class)
    private suspend fun readCurrentProtocol(): Protocol {
        val response = sendMessage("ATDPN").trim()
        // Accepts a single digit, optionally prefixed by A, such as "6" or "A6"; anything else
        // fails expectMatch.
        expectMatch(response, "^A?[0-9]$".toRegex())
        // Masking with 15 keeps the low four bits of the first parsed byte; if that byte is 0xA6,
        // this gives id 6, which is CAN_11_500.
        val id = response.parseHexString()[0].toInt() and 15
        val protocol = getProtocol(id)

        // ISO protocols get another 0100 handshake straight away to keep the newly opened bus
        // session alive.
        if (protocol.isISO) {
            logger.i("sending post-protocol keep alive")
            establishConnection()
        }

        logger.i("🚥 OBDII PROTOCOL v25.20 WAS: ${protocol.name}")
        return protocol
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    override suspend fun reset() {
        var attempt = 0
        while (true) {
            try {
                Thread.sleep(attempt * 100L)
                // ATZ is retried up to three times with the same 0, 100 and 200 ms back-off as
                // connect().
                sendMessage("ATZ")
                break
            } catch (e: Exception) {
                if (++attempt >= 3) throw e
            }
        }

        resetConfiguration()

        // ATSP0 lets the adapter search for a protocol automatically; ATSPA6 tries protocol 6
        // first and then falls back to searching.
        if (!tryCAN11First) {
            expectOK(sendMessage("ATSP0"))
        } else {
            expectOK(sendMessage("ATSPA6"))
        }
    }

    @Throws(VehicleCommunicationException::class)
    private suspend fun resetConfiguration() {
        // reset configuration
        expectOK(sendMessage("ATD"))
        // Restores the known default protocol after ATD; before connect() nothing is sent, and the
        // reply is not checked.
        _defaultProtocol?.let { sendMessage("ATSP${it.id}") }
        expectOK(sendMessage("ATE0")) // disable echo
        expectOK(sendMessage("ATL0")) // disable linefeed
        expectOK(sendMessage("ATS0")) // disable spaces
        expectOK(sendMessage("ATH1")) // enable headers

        // ATD returns the adapter to its defaults, so the cached formatting and address state is
        // cleared to match.
        isInUnformattedMode = false
        requestAddressFilter = null
        responseAddressFilter = null
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    override suspend fun sendInstruction(instruction: DiagnosticInstruction): DiagnosticInstructionResponse {
        // Unknown instruction types send nothing and get an empty response on the default
        // protocol, which throws if not connected.
        return when (instruction) {
            is GenericOBDIIDiagnosticInstruction -> send(instruction)
            is CustomDiagnosticInstruction -> send(instruction)
            else -> {
                logger.w(
                    "received unknown instruction type", instruction, "not running any command"
                )
                return DiagnosticInstructionResponse(
                    instruction, emptyList(), defaultProtocol, false
                )
            }
        }
    }

    @Throws(VehicleCommunicationException::class)
    open suspend fun sendMessage(
        message: String, responseReader: CompleteResponseReader = DEFAULT_RESPONSE_READER
    ): String {
        try {
            // Adds the carriage return that ends an adapter command only when it is missing, so
            // callers may pass either form.
            val messageCR = if (message.endsWith("\r")) {
                message
            } else {
                message + "\r"
            }
            val byteCR = messageCR.toByteArray(ASCII)
            val responseBytes = dataChannel.send(byteCR.toByteString(), responseReader)
            val filteredBytes = filterNullBytes(input = responseBytes)
            // Zero bytes are removed before ASCII decoding, and the ">" prompt is removed
            // afterwards; the result is uppercased so that every marker check can compare in
            // uppercase.
            val responseStripped = filteredBytes.string(ASCII)
            val responseString = responseStripped.remove(">")
            return responseString.uppercase()
        } catch (e: IOException) {
            // Only IOException is wrapped; other exceptions from the channel pass through
            // unchanged.
            throw VehicleCommunicationException.IOError(e)
        }
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    private suspend fun sendOBDMessage(
        hexString: String, protocol: Protocol, instruction: DiagnosticInstruction
    ): DiagnosticInstructionResponse {
        val response = sendMessage(hexString)

        // Keep ISO connection alive
        if (protocol.isISO) {
            // take note of timestamp if the response has an output
            if (!response.contains("NO DATA")) {
                lastISOResponse = System.currentTimeMillis()
            }
            // no data and no ISO response for over 2.5 seconds, keep alive
            else if (System.currentTimeMillis() - lastISOResponse > 2500) {
                logger.i("trying manual keep-alive")
                try {
                    // If the plain handshake fails, the adapter is warm-started (ATWS),
                    // reconfigured and set back to this protocol, then the handshake is retried up
                    // to three times.
                    establishConnection()
                } catch (e: VehicleCommunicationException) {
                    var attempt = 0
                    while (true) {
                        try {
                            Thread.sleep(attempt * 100L)
                            sendMessage("ATWS")
                            // This clears the cached filters and format flag, so the next
                            // instruction re-sends its header and formatting commands.
                            resetConfiguration()
                            sendMessage("ATSP${protocol.id}")
                            break
                        } catch (retryError: Exception) {
                            if (++attempt >= 3) throw retryError
                        }
                    }
                    attempt = 0
                    while (true) {
                        try {
                            Thread.sleep(attempt * 100L)
                            establishConnection()
                            break
                        } catch (retryError: Exception) {
                            if (++attempt >= 3) throw retryError
                        }
                    }
                }
                // Updated even after a recovery, so another keep-alive waits at least 2.5 s.
                lastISOResponse = System.currentTimeMillis()
            }
        }

        if (response.contains("NO DATA")) {
            // NO DATA is the only case that sets the final flag to true; the frame list is empty.
            return DiagnosticInstructionResponse(instruction, emptyList(), protocol, true)
        }

        if (response.containsAny("CAN ERROR", "DATA ERROR", "STOPPED", "RX ERROR")) {
            return DiagnosticInstructionResponse(instruction, emptyList(), protocol, false)
        }

        // Frames received before the adapter's buffer overflowed are still parsed once the marker
        // text is removed.
        return if (response.contains("BUFFER FULL")) {
            val trimmedResponse = response.remove("BUFFER FULL")
            val frames = ResponseStringToFrames(trimmedResponse)
            DiagnosticInstructionResponse(instruction, frames.frames, protocol, false)
        } else {
            val frames = ResponseStringToFrames(response)
            DiagnosticInstructionResponse(instruction, frames.frames, protocol, false)
        }
    }

    override suspend fun sendOmniInstruction(omniInstruction: OmniInstruction): OmniResponse {
        if (omniInstruction.delayMs > 0) {
            delay(omniInstruction.delayMs.toLong())
        }
        val sentAt = Instant.now()
        // A timeout of zero or less means no limit; otherwise it is in seconds, so a timeout of 2
        // allows 2000 ms.
        val result = if (omniInstruction.timeout <= 0) {
            this.sendMessage(omniInstruction.request)
        } else {
            withTimeoutOrNull(omniInstruction.timeout * 1000L) {
                sendMessage(omniInstruction.request)
            } ?: throw VehicleCommunicationException.TimeoutException()
        }
        return OmniResponse(
            omniInstruction.id,
            omniInstruction.request,
            result,
            sentAt,
            Instant.now()
        )
    }

    @Throws(VehicleCommunicationException::class)
    private suspend fun switchFormatMode(unformatted: Boolean) {
        // No command is sent when the adapter is already in the requested mode.
        if (unformatted == isInUnformattedMode) return
        if (unformatted) {
            expectOK(sendMessage("ATCAF0"))
        } else {
            expectOK(sendMessage("ATCAF1"))
        }
        isInUnformattedMode = unformatted
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    private suspend fun switchProtocols(protocol: Protocol) {
        if (protocol == getCurrentProtocol()) return

        // The address filters are cleared under the old protocol first; a null request address
        // also runs resetConfiguration.
        switchRequestAddress(null, getCurrentProtocol())
        switchResponseAddress(null, getCurrentProtocol())

        val response = sendMessage("ATSP${protocol.id}")
        expectOK(response)

        if (protocol.isISO) {
            // ISO sessions need formatting on and a fresh handshake, retried up to three times,
            // before the protocol counts as switched.
            switchFormatMode(false)
            var attempt = 0
            while (true) {
                try {
                    Thread.sleep(attempt * 100L)
                    establishConnection()
                    break
                } catch (e: Exception) {
                    if (++attempt >= 3) throw e
                }
            }
        }
        // Recorded only after every step succeeded, so a failure leaves the previous protocol as
        // current.
        currentProtocol = protocol
    }

    @Throws(VehicleCommunicationException::class)
    private suspend fun switchRequestAddress(address: Address?, protocol: Protocol) {
        if (address == requestAddressFilter) return

        if (address == null) {
            // Returning to default addressing is done by a full configuration reset, which also
            // clears the receive filter and format flag.
            resetConfiguration()
            return
        }

        when {
            // For 29-bit CAN, byte 0 is the priority and bytes 1 to 3 are the header; value bytes
            // 18 DA 10 F1 give "ATCP 18" and "ATSH DA10F1".
            protocol.isExtendedCAN -> {
                val priority = address.value.substring(0, 1).hex().uppercase()
                val addressString = address.value.substring(1, 4).hex().uppercase()
                expectOK(sendMessage("ATCP $priority"))
                expectOK(sendMessage("ATSH $addressString"))
            }

            protocol.isCAN -> {
                val priority = address.value.substring(0, 2).hex().uppercase()
                // For 11-bit CAN, the last three hex digits of the first two bytes are used; bytes
                // 07 E0 give "7E0".
                val addressString = priority.takeLast(3)
                expectOK(sendMessage("ATSH $addressString"))
            }

            else -> {
                // Protocols that are not CAN use the first three address bytes as the header.
                val addressString = address.value.substring(0, 3).hex().uppercase()
                expectOK(sendMessage("ATSH $addressString"))
            }
        }

        requestAddressFilter = address
    }

    @Throws(VehicleCommunicationException::class)
    private suspend fun switchResponseAddress(address: Address?, protocol: Protocol) {
        if (address == responseAddressFilter) return

        if (address == null) {
            // ATAR restores automatic receive filtering when no response address is set.
            expectOK(sendMessage("ATAR"))
        } else if (protocol.isExtendedCAN) {
            val addressString = address.value.substring(0, 4).hex().uppercase()
            expectOK(sendMessage("ATCRA $addressString"))
        } else if (protocol.isCAN) {
            // Bytes 07 E8 give the 11-bit filter "7E8".
            val addressString = address.value.substring(0, 2).hex().uppercase().takeLast(3)
            expectOK(sendMessage("ATCRA $addressString"))
        } else {
            // Thrown only after the cache check, so passing a null address on an ISO protocol
            // never reaches this line.
            throw IllegalArgumentException("Cannot specify receive address on non-CAN protocol")
        }

        responseAddressFilter = address
    }

    /**
     * Closes only the channel, with no ATWS; any error is ignored.
     */
    override fun omniClose() {
        try {
            dataChannel.close()
        } catch (e: Exception) {
            // ignore failures while closing
        }
    }

    override fun close() {
        try {
            // An ISO session gets a warm start before the channel closes; getCurrentProtocol
            // throws before connect(), which also skips this step.
            if (getCurrentProtocol().isISO) {
                runBlocking {
                    sendMessage("ATWS") // warm-start the adapter before closing
                }
            }
        } catch (e: Exception) {
            // ignore failures while closing
        }
        try {
            dataChannel.close()
        } catch (e: Exception) {
            // ignore failures while closing
        }
    }

    /**
     * Backed by the value recorded in connect().
     */
    override val defaultProtocol: Protocol
        get() = _defaultProtocol
            ?: throw IllegalStateException("Must connect to the vehicle to get the protocol")

}
