/*
 * Supplies the supported mode 1 PIDs for the current vehicle, preferring a per-VIN cache in shared
 * preferences and falling back to a live scan. get reads the cache for input.vin first. Only when
 * that yields nothing does it connect through the sensor result with a scan process, take the
 * first emitted list and write it back if it is non-empty. The scan merges the per-address PID
 * sets reported by a SupportedPidHelper subclass into one list, and the store keeps one int entry
 * per PID.
 */
package com.jalrirel.android.livegauges.ui.livedata.scanning

import android.content.Context
import android.content.SharedPreferences
import com.jalrirel.android.livegauges.ui.livedata.LiveDataInput
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.obdii.helpers.SupportedPidHelper
import com.jalrirel.android.obdii.models.Address
import com.jalrirel.android.obdii.models.Pid
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.obdii.scanfunction.ScanFunction
import com.jalrirel.android.sensor.scanning.SensorScanProcess
import com.jalrirel.android.sensor.sensorsearch.SensorSearch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SupportedPids(private val applicationContext: Context,
                    private val logger: Logger,
                    private val input: LiveDataInput) {
    /**
     * Returns cached PIDs whenever any exist for the VIN, so the result is empty only when the
     * cache is empty and the scan also found none.
     */
    suspend fun get(result: SensorSearch.SensorResult): List<Pid> {
        val attemptFromStore = attemptFromStorage()
        return attemptFromStore ?: attemptFromSensor(result)
    }

    private suspend fun attemptFromSensor(result: SensorSearch.SensorResult): List<Pid> {
        // first() suspends until the scan emits its single list and then stops collecting; it
        // throws if the flow completes without emitting.
        val list = result.connect(getScanProcess()).first()
        saveIfNeeded(list)
        return list
    }

    private fun attemptFromStorage(): List<Pid>? {
        // takeIf turns an empty stored list into null so that the elvis in get chooses the sensor
        // scan.
        return getStore().pidsForVin(getVin()).takeIf { it.isNotEmpty() }
    }

    private fun getScanProcess() = SupportedPidsScanProcess(logger)

    private fun getStore() = SupportedPidsStore(applicationContext)

    private fun getVin() = input.vin

    private fun saveIfNeeded(list: List<Pid>) {
        // An empty scan result is not stored, so the next call scans again instead of caching an
        // empty answer.
        if (list.isNotEmpty()) {
            getStore().setPidsForVin(getVin(), list)
        }
    }

    class SupportedPidsScanProcess(private val logger: Logger) : SensorScanProcess<List<Pid>>(true) {
        @Throws(VehicleCommunicationException::class, InterruptedException::class)
        override suspend fun execute(collector: FlowCollector<List<Pid>>, di: DiagnosticInterface) {
            // Emits exactly once per execution, a list built from the merged set with no repeated
            // PIDs.
            collector.emit(SupportedMode1Pids(logger, di).getAllSupported().toList())
        }

        class SupportedMode1Pids(private val logger: Logger,
                                 override val diagnosticInterface: DiagnosticInterface) : SupportedPidHelper() {

            override fun supportedInstructionFor(address: Address): ScanFunction<Map<Address, Set<Pid>>> {
                return getGenericObdScanFunctions().supportedMode1Pids(address)
            }

            private fun getGenericObdScanFunctions(): GenericOBDII {
                return GenericOBDII()
            }

            @Throws(VehicleCommunicationException::class, InterruptedException::class)
            suspend fun getAllSupported(): Set<Pid> {
                // Flattening the per-address sets and calling toSet gives their union, e.g. {A:
                // {12, 13}, B: {13}} becomes {12, 13}.
                return getSupportedPids().values.flatten().toSet()
            }
        }
    }

    class SupportedPidsStore(private val applicationContext: Context) {
        fun pidsForVin(vin: String): List<Pid> {
            return getPrefs().getPidsForVin(vin)
        }

        fun setPidsForVin(vin: String, pids: List<Pid>) {
            // Each PID gets its own edit and apply, so entries are added one at a time and keys
            // already stored for the VIN are left in place.
            pids.forEach { getPrefs().savePid(vin, it) }
        }

        private fun SharedPreferences.getPidsForVin(vin: String): List<Pid> {
            return allKeysForVin(vin).map {
                // The stored Int is narrowed back to the byte value that savePid widened.
                Pid(getInt(it, -1).toByte())
            }
        }

        // Stored keys have the form SUPPORTED_PIDS_KEY2_<vin>_<pid>
        private fun SharedPreferences.allKeysForVin(vin: String): List<String> {
            return all.keys.filter {
                it.contains(SUPPORTED_PIDS_KEY) && it.contains(vin)
            }
        }

        private fun SharedPreferences.savePid(vin: String, pid: Pid) {
            edit().putInt(getPersistenceKey(vin, pid), pid.value.toInt()).apply()
        }

        private fun getPrefs(): SharedPreferences {
            return applicationContext.getSharedPreferences(
                PREFS_KEY,
                Context.MODE_PRIVATE
            )
        }

        private fun getPersistenceKey(vin: String, pid: Pid): String {
            // For VIN "V1" and PID value 12 this builds SUPPORTED_PIDS_KEY2_V1_12, which
            // allKeysForVin later matches.
            return "${SUPPORTED_PIDS_KEY}_${vin}_${pid.value}"
        }

        companion object {
            private const val PREFS_KEY = "FIXD"
            private const val SUPPORTED_PIDS_KEY = "SUPPORTED_PIDS_KEY2"
        }
    }
}
