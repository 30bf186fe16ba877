/*
 * Collects freeze-frame data for each address that reported valid trouble codes.
 * requestFreezeFrames walks each such address and each DTC index up to its code count. For each
 * index it asks getSupportedPids which mode-2 PIDs that frame holds, then fetches each PID through
 * readData. Both lookups are cached per DTC index, so an address that shares a frame with an
 * earlier one reuses the earlier request's per-address map. Progress goes to the optional state
 * reporter.
 */
package com.jalrirel.android.obdii.helpers

import com.jalrirel.android.obdii.FreezeFramesState
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.obdii.scanfunction.ScanFunction
import okio.ByteString

class FreezeFrameHelper(
    private val diagnosticInterface: DiagnosticInterface,
    private val freezeFrameState: FreezeFramesState?
) {
    data class FreezeFrameResponse(val dtcIndex: Int, val address: Address, val pid: Pid, val data: ByteString)

    private val supportedPidsByDtcIndex = mutableMapOf<Int, FreezeFrameSupportedPidHelper>()
    private val pidResponses = mutableMapOf<Pair<Pid, Int>, Map<Address, ByteString>>()

    /**
     * A getter, so every read builds a new GenericOBDII instance rather than holding one.
     */
    private val genericObdScanFunctions: GenericOBDII
        get() = GenericOBDII()

    /**
     * Binds the shared supported-PID logic to mode 2 and to one DTC index, so each frame uses its
     * own supported-PID instruction.
     */
    class FreezeFrameSupportedPidHelper(
        override val diagnosticInterface: DiagnosticInterface, private val genericObdScanFunctions: GenericOBDII,
        private val dtcIndex: Int
    ): SupportedPidHelper() {
        override fun supportedInstructionFor(pid: Pid): ScanFunction<Map<Address, Set<Pid>>> {
            return genericObdScanFunctions.supportedMode2Pids(pid, dtcIndex)
        }
    }

    private suspend fun getSupportedPids(dtcIndex: Int, address: Address): Set<Pid> {
        val freezeFrameSupportedPidHelper =
            supportedPidsByDtcIndex.getOrPut(dtcIndex) {
                FreezeFrameSupportedPidHelper(diagnosticInterface, genericObdScanFunctions, dtcIndex)
            }
        // An address missing from the answer yields an empty set, so the caller skips that frame
        // for that address.
        return freezeFrameSupportedPidHelper.getSupportedPids()[address] ?: emptySet()
    }

    private suspend fun readData(address: Address, dtcIndex: Int, supportedPid: Pid): ByteString? {
        val key = supportedPid to dtcIndex

        // A cache hit returns that address's stored data, or null if it is absent, without a new
        // request; for example, a PID requested at index 0 for address A also serves address B.
        pidResponses[key]?.let {
            return it[address]
        }
        val instruction =
            genericObdScanFunctions.freezeFrameData(supportedPid, dtcIndex)

        val response = instruction.request(diagnosticInterface)

        pidResponses[key] = response

        return response[address]
    }

    suspend fun requestFreezeFrames(codes: Map<Address, DtcResult>): List<FreezeFrameResponse> {
        val result = mutableListOf<FreezeFrameResponse>()
        // Non-Valid results count as zero codes and are skipped below; a Valid result with 3 codes
        // visits DTC indexes 0, 1 and 2.
        val codesKnownPerAddress = codes.entries.associate { it.toPair().first to ((it.value as? DtcResult.Valid)?.codes?.size ?: 0) }

        for (addressIndex in codesKnownPerAddress) {
            if (addressIndex.value <= 0) {
                continue
            }

            (0 until addressIndex.value).forEach { pidIndex ->
                freezeFrameState?.reportState(FreezeFramesState.State.Pid(pidIndex+1, (addressIndex.value)))
                val supportedPids = getSupportedPids(dtcIndex = pidIndex, address = addressIndex.key)
                supportedPids.onEachIndexed { index, pid ->
                    freezeFrameState?.reportState(FreezeFramesState.State.FreezeFrame(index + 1 , supportedPids.size))
                    // PIDs with no data for this address add nothing, so the result can be shorter
                    // than the supported set.
                    readData(addressIndex.key, pidIndex, pid)?.let { data ->
                        result.add(FreezeFrameResponse(pidIndex, addressIndex.key, pid, data))
                    }
                }
            }
        }
        return result
    }
}
