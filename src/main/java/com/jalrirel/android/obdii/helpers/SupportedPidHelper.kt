/*
 * Finds which PIDs each ECU address supports, reading them from the vehicle once and reusing the
 * result on later calls. Subclasses provide the diagnostic interface and the scan function for
 * each query PID. readSupportedPids steps through the queries and merges the answers per address.
 */
package com.jalrirel.android.obdii.helpers

import kotlinx.coroutines.sync.Mutex

import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.scanfunction.ScanFunction

abstract class SupportedPidHelper {
    abstract val diagnosticInterface: DiagnosticInterface

    abstract fun supportedInstructionFor(pid: Pid): ScanFunction<Map<Address, Set<Pid>>>

    private val mutex: Mutex = Mutex()
    private var cachedPids: Map<Address, Set<Pid>>? = null

    /**
     * This is the fast path without the lock. If the read throws, the cache stays null, so the
     * next call tries again.
     */
    suspend fun getSupportedPids(): Map<Address, Set<Pid>> {
        cachedPids?.let { return it }

        // Cache is checked again under the lock so the PIDs are only read once
        mutex.lock()
        try {
            cachedPids?.let { return it }

            val pids = readSupportedPids()
            cachedPids = pids
            return pids
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun readSupportedPids(): Map<Address, Set<Pid>> {
        val pids = mutableMapOf<Address, Set<Pid>>()
        var lastPid = Pid(0x00)

        // Queries 0x00, 0x20 up to 0xC0, at most seven requests. The loop continues only while the
        // highest PID reported so far equals the next query PID. For example, if 0x00 reports up
        // to 0x20, then 0x20 is asked next; if it reports up to 0x1C, reading stops.
        for (i in 0x00..0xC0 step 0x20) {
            if (lastPid != Pid(i.toByte())) {
                // Weve read past what the ECU supports
                return pids
            }

            val supported = supportedInstructionFor(Pid(i.toByte()))
                .request(diagnosticInterface)
            // An address that answers in several ranges keeps the union of all its sets.
            supported.forEach { (address, supportedPids) ->
                pids[address] = (pids[address] ?: emptySet()) + supportedPids
            }
            supported.values.flatten().maxByOrNull { it.value }?.let { lastPid = it }
        }

        return pids
    }

}
