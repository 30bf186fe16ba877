/*
 * Builds a vehicle fingerprint from the PIDs reported as supported through the diagnostic
 * interface. readFingerprint calls the inherited getSupportedPids. It merges the per-address PID
 * sets into one set and packs that set into an 8-byte bitmap. supportedInstructionFor answers each
 * PID request with GenericOBDII's supportedMode1Pids scan function.
 */
package com.jalrirel.android.obdii.helpers

import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.obdii.scanfunction.ScanFunction
import okio.ByteString.Companion.toByteString

class FingerprintHelper(
    override val diagnosticInterface: DiagnosticInterface,
) : SupportedPidHelper() {
    // Packs the supported PIDs into an 8-byte bitmap, most significant bit first.
    private fun Set<Pid>.toFingerprint(): Fingerprint {
        val bs: ByteArray = ByteArray(8)
        for (i in bs.indices) {
            var sum: UInt = 0u
            for (j in 0..7) {
                // Bit j of byte i stands for PID i*8+j+1, so only PIDs 1 to 64 can appear. For
                // example, PID 12 gives i=1 and j=3, which adds 0x10 to byte 1.
                if (Pid((i * 8 + j + 1).toByte()) in this) {
                    sum += 1u shl (7 - j)
                }
            }
            bs[i] = sum.toByte()
        }
        return Fingerprint(bs.toByteString())
    }

    suspend fun readFingerprint(): Fingerprint {
        val result = getSupportedPids()
        // When several addresses report the same PID it counts once, so the fingerprint does not
        // depend on which address answered.
        return result.values.flatten().toSet().toFingerprint()
    }

    override fun supportedInstructionFor(pid: Pid): ScanFunction<Map<Address, Set<Pid>>> {
        return GenericOBDII().supportedMode1Pids(pid)
    }
}
