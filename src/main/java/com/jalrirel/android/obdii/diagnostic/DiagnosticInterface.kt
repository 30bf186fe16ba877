package com.jalrirel.android.obdii.diagnostic

import com.jalrirel.android.models.OmniInstruction
import com.jalrirel.android.obdii.instructions.DiagnosticInstruction
import com.jalrirel.android.obdii.instructions.DiagnosticInstructionResponse
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.OmniResponse
import com.jalrirel.android.obdii.scanfunction.ScanFunction
import java.io.Closeable
import java.io.EOFException

/**
 * Extends Closeable so instances work with use {}. close() is redeclared to throw
 * VehicleCommunicationException instead of IOException.
 */
interface DiagnosticInterface : Closeable {
    /**
     * Reading this property can itself throw, and it may also be null when no protocol is known.
     */
    @get:Throws(VehicleCommunicationException::class)
    val defaultProtocol: Protocol?

    @Throws(VehicleCommunicationException::class)
    override fun close()

    /**
     * Connects to the OBD-II sensor. This method will block until the connection is completed
     * @throws VehicleCommunicationException If a connection to the sensor could not be completed
     */
    @Throws(VehicleCommunicationException::class, InterruptedException::class)
     suspend fun connect()

    /**
     * Sends a raw instruction to the OBD-II sensor
     * @param instruction The instruction to send to the sensor
     * @return A response, if the instruction was successfully sent
     */
    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun sendInstruction(instruction: DiagnosticInstruction): DiagnosticInstructionResponse

    /**
     * Sends an Omni instruction to the OBD-II sensor
     * @param omniInstruction The instruction to send to the sensor
     * @return A response, if the instruction was successfully sent
     */
    @Throws(VehicleCommunicationException::class)
    suspend fun sendOmniInstruction(omniInstruction: OmniInstruction): OmniResponse

    /**
     * Sends an instruction to the OBD-II sensor and then parses the response
     * @param scanFunction A [ScanFunction] that indicates the instruction to send to the sensor, and a parser that will consume the response
     * @return A response, if the instruction was successfully sent
     */
    @Throws(VehicleCommunicationException::class, EOFException::class, InterruptedException::class)
    suspend fun <T : Any?> request(scanFunction: ScanFunction<T>): T {
        // If sendInstruction throws, the parser never runs. Parsing a short response may raise
        // EOFException, which is passed on to the caller.
        return scanFunction.parser.parse(sendInstruction(scanFunction.instruction))
    }

    @Throws(VehicleCommunicationException::class, InterruptedException::class)
    suspend fun reset()

    /**
     * Reads the devices battery voltage
     * @return The battery voltage
     */
    @Throws(VehicleCommunicationException::class)
    suspend fun readBatteryVoltage(): Double

    /**
     * This is separate from close() and can fail with the same exception type.
     */
    @Throws(VehicleCommunicationException::class)
    fun omniClose()
}
