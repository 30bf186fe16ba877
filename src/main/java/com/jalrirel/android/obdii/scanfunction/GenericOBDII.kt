package com.jalrirel.android.obdii.scanfunction

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.clientsideparsing.ParsedResponse
import com.jalrirel.android.obdii.instructions.GenericOBDIIDiagnosticInstruction
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.models.EmissionsStatusResponseObject
import com.jalrirel.android.obdii.models.Mode
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.parsers.DistanceParser
import com.jalrirel.android.obdii.parsers.DtcParser
import com.jalrirel.android.obdii.parsers.EmissionsTestStatusParser
import com.jalrirel.android.obdii.parsers.GenericDataParser
import com.jalrirel.android.obdii.parsers.MilStatusParser
import com.jalrirel.android.obdii.parsers.NoDataParser
import com.jalrirel.android.obdii.parsers.OdometerParser
import com.jalrirel.android.obdii.parsers.OpenLoopParser
import com.jalrirel.android.obdii.parsers.SecondaryAirParser
import com.jalrirel.android.obdii.parsers.SupportedPidParser
import com.jalrirel.android.obdii.parsers.VinParser

import okio.ByteString

/**
 * Contains functions and generic OBD-II instructions that may be formed off
 * a generic diagnostic instruction and parser.
 */
class GenericOBDII {

    /**
     * Create a `ScanFunction` to determine the distance travelled while the malfunction indicator light (MIL)
     * or "check engine light" is illuminated.
     * @return an instance of `ScanFunction<ParsedResponse<Int>>`
     */
    fun distanceWithMIL(): ScanFunction<ParsedResponse<Int>> {
        // Mode 01 PID 0x21 is the standard request for distance travelled with the MIL on.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x01), Pid(0x21)
        )
        val parser = DistanceParser
        return ScanFunction(instruction, parser)
    }

    /**
     * Create a `ScanFunction` to determine the distance travelled since diagnostic trouble
     * codes (DTCs) were cleared.
     * @return an instance of `ScanFunction<ParsedResponse<Int>>`
     */
    fun distanceSinceCleared(): ScanFunction<ParsedResponse<Int>> {
        // Mode 01 PID 0x31 is the standard request for distance since codes were cleared.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x01), Pid(0x31)
        )
        val parser = DistanceParser
        return ScanFunction(instruction, parser)
    }

    /**
     * Create a `ScanFunction` to determine whether the engine is operating in open loop mode,
     * in which closed loop is disabled.
     * @return an instance of `ScanFunction<ParsedResponse<OpenLoopParser.OpenLoopState>>`
     */
    fun readOpenLoopStatus(): ScanFunction<ParsedResponse<OpenLoopParser.OpenLoopState>> {
        // Mode 01 PID 0x03 is the standard fuel system status request, which reports open or
        // closed loop.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x01), Pid(0x03)
        )
        val parser = OpenLoopParser
        return ScanFunction(instruction, parser)
    }

    /**
     * Create a `ScanFunction` to determine whether the secondary air status on the vehicle
     * is currently upstream, downstream or off.
     * @return an instance of `ScanFunction<ParsedResponse<SecondaryAirParser.SecondaryAirState>>`
     */
    fun readSecondaryAirStatus(): ScanFunction<ParsedResponse<SecondaryAirParser.SecondaryAirState>> {
        // Mode 01 PID 0x12 is the standard commanded secondary air status request.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x01), Pid(0x12)
        )
        val parser = SecondaryAirParser
        return ScanFunction(instruction, parser)
    }

    /**
     * Create a `ScanFunction` to read the vehicle identification number (VIN) from a vehicle.
     * @return an instance of `ScanFunction<VinParser.VinResult>`
     */
    fun readVin(): ScanFunction<VinParser.VinResult> {
        // Mode 09 PID 0x02 is the standard VIN request.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x09), Pid(0x02)
        )
        val parser = VinParser
        return ScanFunction(instruction, parser)
    }

    /**
     * Create a `ScanFunction` to read supported mode 01 parameter IDs from a vehicle
     * from a group indicated by `pidGroup`.
     * @return an instance of `ScanFunction<Map<Address, Set<Pid>>>`
     */
    fun supportedMode1Pids(pidGroup: Pid): ScanFunction<Map<Address, Set<Pid>>> {
        // The same group PID is both sent and passed to the parser, so the two must stay in step.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x01), pidGroup
        )
        val parser = SupportedPidParser(pidGroup)
        return ScanFunction(instruction, parser)
    }

    /**
     * Create a `ScanFunction` to read mode 02 freeze frame data for `pid` from the frame
     * indicated by `dtcIndex`.
     */
    fun freezeFrameData(pid: Pid, dtcIndex: Int): ScanFunction<Map<Address, ByteString>> {
        // toByte keeps only the low 8 bits of dtcIndex, so 256 becomes frame 0.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x02), pid, ByteString.of(dtcIndex.toByte())
        )
        val parser = GenericDataParser
        return ScanFunction(instruction, parser)
    }

    /**
     * Create a `ScanFunction` to read supported mode 02 parameter IDs from a vehicle
     * from a group indicated by `pidGroup`.
     * @return an instance of `ScanFunction<Map<Address, Set<Pid>>>`
     */
    fun supportedMode2Pids(pidGroup: Pid, dtcIndex: Int): ScanFunction<Map<Address, Set<Pid>>> {
        // dtcIndex is truncated to one byte, as in freezeFrameData.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x02), pidGroup, ByteString.of(dtcIndex.toByte())
        )
        val parser = SupportedPidParser(pidGroup)
        return ScanFunction(instruction, parser)
    }

    data class EngineModule(
        val lightOn: ScanFunction<ParsedResponse<Boolean>>,
        val readStoredCodes: ScanFunction<Map<Address, DtcResult>>,
        val readPendingCodes: ScanFunction<Map<Address, DtcResult>>,
        val readPermanentCodes: ScanFunction<Map<Address, DtcResult>>,
        val clearCodes: ScanFunction<Unit>
    )

    /**
     * Each call builds new ScanFunction and DtcParser instances, so modules share no parser state.
     * The stored, pending and permanent code requests (modes 03, 07, 0A) and the clear request
     * (mode 04) carry no PID. Clearing is parsed with NoDataParser and returns Unit.
     */
    fun engineModule(): EngineModule {
        return EngineModule(
            lightOn = ScanFunction(
                GenericOBDIIDiagnosticInstruction(
                    Mode(0x01), Pid(0x01)
                ),
                MilStatusParser
            ),
            readStoredCodes = ScanFunction(
                GenericOBDIIDiagnosticInstruction(
                    Mode(0x03)
                ),
                DtcParser()
            ),
            readPendingCodes = ScanFunction(
                GenericOBDIIDiagnosticInstruction(
                    Mode(0x07)
                ),
                DtcParser()
            ),
            readPermanentCodes = ScanFunction(
                GenericOBDIIDiagnosticInstruction(
                    Mode(0x0A)
                ),
                DtcParser()
            ),
            clearCodes = ScanFunction(
                GenericOBDIIDiagnosticInstruction(
                    Mode(0x04)
                ),
                NoDataParser
            )
        )
    }

    /**
     * Create a `ScanFunction` to read emissions tests status (CEL, etc.).
     * @return an instance of the scan function `ScanFunction<List<EmissionsStatusResponseObject>>`
     */
    fun readEmissionsTestStatus():
            ScanFunction<List<EmissionsStatusResponseObject>?> {

        // This is the same mode 01 PID 0x01 request that lightOn uses. Only the parser differs.
        val mode01Pid01Instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x01), Pid(0x01)
        )

        val parser = EmissionsTestStatusParser

        return ScanFunction(mode01Pid01Instruction, parser)
    }

    /**
     * Read the current odometer from a vehicle.
     * @return an instance of the scan function
     */
    fun odoTest(logger: Logger): ScanFunction<ParsedResponse<Int?>> {
        // 0xA6 is above 127, so toByte wraps it to -90, which has the same bit pattern.
        val instruction = GenericOBDIIDiagnosticInstruction(
            Mode(0x01), Pid(0xA6.toByte())
        )
        val parser = OdometerParser(logger)
        return ScanFunction(instruction, parser)
    }
}
