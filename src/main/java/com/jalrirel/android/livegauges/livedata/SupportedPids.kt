/*
 * Finds the mode 1 PIDs a vehicle supports, keyed by its VIN. It first reads them from
 * SharedPreferences and otherwise runs a sensor scan. get sets the order: storage first, then a
 * SupportedPidsScanProcess run whose execute emits one collection built by SupportedMode1Pids,
 * then saveIfNeeded. The store keeps one integer entry per PID, under a key built from the VIN and
 * the PID value.
 */
package com.jalrirel.android.livegauges.livedata

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.helpers.SupportedPidHelper
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.sensor.SensorScanProcess

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SupportedPids(
    private val applicationContext: Context,
    private val input: LiveDataInput
) {
    /**
     * An empty stored list is treated as a miss, so a VIN with nothing saved always leads to a
     * scan.
     */
    suspend fun get(diagnosticInterface: DiagnosticInterface): List<Pid> = attemptFromStorage() ?: attemptFromSensor(diagnosticInterface)

    private fun attemptFromStorage(): List<Pid>? = store.pidsForVin(vin).ifEmpty { null }

    @Suppress("UNCHECKED_CAST")
    private suspend fun attemptFromSensor(diagnosticInterface: DiagnosticInterface): List<Pid> {
        val scanProcess = SupportedPidsScanProcess()
        // Only the first emitted collection is used; the cast relies on execute emitting a List,
        // which it builds with toList.
        val supportedPids = scanProcess.getFlow(diagnosticInterface).first() as List<Pid>
        saveIfNeeded(supportedPids)

        return supportedPids
    }

    /**
     * An empty scan result is not saved, so the next call scans again instead of reading an empty
     * entry.
     */
    private fun saveIfNeeded(supportedPids: List<Pid>) {
        if (supportedPids.isNotEmpty()) {
            store.setPidsForVin(vin, supportedPids)
        }
    }

    /**
     * A new store is built on each access; it holds only the context, so no state carries over
     * between calls.
     */
    private val store: SupportedPidsStore get() = SupportedPidsStore(applicationContext)
    private val vin: String get() = input.vin

    class SupportedPidsStore(
        private val applicationContext: Context
    ) {

        private val prefs: SharedPreferences
            get() = applicationContext.getSharedPreferences("FIXD", Context.MODE_PRIVATE)

        /**
         * Return list of supported pids for vin
         */
        fun pidsForVin(vin: String): List<Pid> = prefs.getPidsForVin(vin)

        fun setPidsForVin(vin: String, pids: List<Pid>) {
            pids.forEach {
                prefs.savePid(vin, it)
            }
        }

        /**
         * Each matching key's stored int is read back and narrowed to a byte; -1 is the fallback
         * if a value cannot be read.
         */
        private fun SharedPreferences.getPidsForVin(vin: String): List<Pid> =
            allKeysForVin(vin).map { Pid(getInt(it, -1).toByte()) }

        @SuppressLint("CommitPrefEdits")
        private fun SharedPreferences.savePid(vin: String, pid: Pid) {
            // Each PID is written with its own apply, so saving n PIDs makes n separate edits.
            edit().putInt(getPersistenceKey(vin, pid), pid.value.toInt()).apply()
        }

        /**
         * For example, VIN ABC with PID value 12 gives SUPPORTED_PIDS_KEY2_ABC_12.
         */
        private fun getPersistenceKey(vin: String, pid: Pid) = "SUPPORTED_PIDS_KEY2_${vin}_${pid.value}"

        private fun SharedPreferences.allKeysForVin(vin: String): List<String> =
            all.keys.filter { it.contains("SUPPORTED_PIDS_KEY2") && it.contains(vin) }

        companion object
    }

    class SupportedPidsScanProcess : SensorScanProcess(true) {
        override suspend fun FlowCollector<Collection<Pid>>.execute(diagnosticInterface: DiagnosticInterface) {
            val pids = SupportedMode1Pids(diagnosticInterface)
                .getAllSupported()
                .toList()
            emit(pids)
        }

        class SupportedMode1Pids(override val diagnosticInterface: DiagnosticInterface) :
            SupportedPidHelper() {

            private fun getGenericObdScanFunctions() = GenericOBDII()
            override fun supportedInstructionFor(pid: Pid) =
                getGenericObdScanFunctions().supportedMode1Pids(pid)

            /**
             * Merges every value collection from getSupportedPids into one set, which drops PIDs
             * that appear in more than one group.
             */
            suspend fun getAllSupported(): kotlin.collections.Set<Pid> =
                getSupportedPids()
                    .values.flatten()
                    .toSet()
        }
    }
}
