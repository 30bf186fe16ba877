package com.jalrirel.android.sensor.sensorsearch

import androidx.annotation.VisibleForTesting
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.SensorService
import com.jalrirel.android.sensor.bluetooth.HardwareSensor
import com.jalrirel.android.sensor.sensorsearch.SensorSearch.SensorResult
import com.jalrirel.android.sensor.utils.matches
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.tracking.TrackingEndpoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.reactive.asFlow

internal class DefaultSensorSearch(
    private val sessionClient: SessionClient,
    private val device: Device,
    private val sensorService: SensorService,
    private val apiSensorRepo: ApiSensorRepository,
    private val endpoint: TrackingEndpoint,
    private val logger: Logger,
) : SensorSearch {

    companion object {
        const val MIN_TIME_BEFORE_RETURN: Int = 10000 // 10 seconds
        const val MAX_TIME_BEFORE_EXCEPTION: Int = 15000 // 15 seconds
    }

    /**
     * Returns null when the repository call does not succeed.
     */
    private suspend fun getSensors(): List<ApiSensor>? {
        val session = sessionClient.requireSession()
        return apiSensorRepo.getSensors(session.user.id, device.uniqueId).getValueIfSuccessful()
    }

    /**
     * The sort of events that are emitted by the scan. At the beginning, we generate [START],
     * and then [MIN_TIME], then [MAX_TIME] at the time intervals defined.
     */
    enum class TimeState { START, MIN_TIME, MAX_TIME }

    private fun getTimerFlow() = flow<TimeState> {
        emit(TimeState.START)
        delay(MIN_TIME_BEFORE_RETURN.toLong())
        emit(TimeState.MIN_TIME)
        // Waits the remaining 15000 - 10000 = 5000 ms, so MAX_TIME arrives 15 seconds after START.
        delay(MAX_TIME_BEFORE_EXCEPTION.toLong() - MIN_TIME_BEFORE_RETURN.toLong())
        emit(TimeState.MAX_TIME)
    }

    /**
     * Emits a list of events that gets added to over time.
     */
    @VisibleForTesting
    fun <T> Flow<T>.accumulate() = scan(emptyList<T>()) { acc, element -> acc + element }

    @VisibleForTesting
    fun <A, B> Flow<A>.combine(other: Flow<B>) = combine(other) { a, b -> Pair(a, b) }

    /**
     * Binds one selector to the rules that decide when a scan result is final.
     */
    inner class Transformer(val sensorSelector: SensorSelector) {
        /**
         * Returns the SensorResult for the first sensor in the list that matches the
         * selector's requirements, if any such sensor exists.
         */
        suspend fun List<HardwareSensor>.immediateMatch(): SensorResult? =
            this.map { it.wrap() }.firstOrNull { sensorSelector.selectImmediately(it) }

        /**
         * Returns the sensor scan result for the policy-selected sensor after a full list of
         * sensors is scanned.
         */
        suspend fun List<HardwareSensor>.scanCompleteMatch(): SensorResult? =
            sensorSelector.selectSensorFromResults(this.map { it.wrap() })

        /**
         * Returns a SensorResult from a Hardware Sensor.
         */
        suspend fun HardwareSensor.wrap(): SensorResult =
            SensorResult(this, getSensors()?.find { this.matches(it) }, logger, endpoint)

        /**
         * Processes events - timing events, and sensor list events - and possibly generates
         * a [SensorResult].
         */
        suspend fun onUpdate(list: List<HardwareSensor>, state: TimeState): SensorResult? {
            // An immediate match wins in every state. Without one, START keeps waiting and
            // MIN_TIME lets the selector choose from the sensors seen so far.
            return list.immediateMatch() ?: when (state) {
                TimeState.START -> null
                TimeState.MIN_TIME -> list.scanCompleteMatch()
                // By MAX_TIME the selector has had its last chance, so no pick ends the search
                // with an exception.
                TimeState.MAX_TIME -> list.scanCompleteMatch() ?: throw SensorSearch.SensorNotFoundException
            }
        }
    }

    override suspend fun searchForSensors(
        selector: SensorSelector,
    ): SensorResult {
        val sensors = getSensors()

        // A null result means the lookup failed; either that or an empty list stops the search
        // before any scan starts.
        if (sensors.isNullOrEmpty()) {
            throw SensorSearch.NoSensorsConfiguredException
        }

        val t = Transformer(selector)

        return sensorService.singleScanForSensorsInRange().asFlow()
            .buffer()
            .accumulate()
            .combine(getTimerFlow()) // Get the current time state with each list of sensors.
            .transform { (list, state) ->
                val scanResult: SensorResult? = t.onUpdate(list, state)
                // A null result emits nothing, so take(1) keeps waiting for the next list or timer
                // tick.
                if (scanResult != null) {
                    emit(scanResult)
                }
            }
            .take(1)
            .firstOrNull()
            ?: throw SensorSearch.SensorNotFoundException
    }
}
