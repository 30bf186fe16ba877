package com.jalrirel.android.sensor.search

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.SensorService
import com.jalrirel.android.sensor.api.SensorRepository
import com.jalrirel.android.sensor.bluetooth.HardwareSensor
import com.jalrirel.android.sensor.models.Sensor
import com.jalrirel.android.sensor.utils.matches
import com.jalrirel.android.session.SessionClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.reactive.asFlow

/**
 * Default implementation of [SensorSearch].
 *
 * Searches for a sensor that best matches the [sensorSelector] from among
 * the sensors that can be scanned or found on the device.
 *
 * Will return a sensor as soon as a fully qualified match has been found. See [SensorSelector.selectImmediately]
 *
 * Will return a sensor when the minimum wait time has been met and a match has been found. See [SensorSelector.selectSensorFromResults]
 *
 * Will return a sensor at the max set wait time from a selection, or throw [SensorSearch.SensorNotFoundException].
 *
 */
class DefaultSensorSearch(
    private val sessionClient: SessionClient,
    private val sensorService: SensorService,
    private val sensorRepository: SensorRepository,
    private val logger: Logger
) : SensorSearch {

    suspend fun getSensors(): List<Sensor>? {
        val session = sessionClient.requireSession()
        val getSensorsResult = sensorRepository.getSensors(session.userId, session.deviceUniqueId)
        return getSensorsResult.valueIfSuccessful
    }

    override suspend fun searchForSensors(
        sensorSelector: SensorSelector
    ): SensorSearch.SensorResult {
        // A failed fetch (null) and an empty list both stop the search before any scan starts.
        if (getSensors().isNullOrEmpty()) {
            throw SensorSearch.NoSensorsConfiguredException
        }
        val transformer = Transformer(sensorSelector)
        return sensorService.singleScanForSensorsInRange().asFlow()
            .buffer()
            .accumulate()
            .combine(timerFlow)
            .transform { transformer.onUpdate(it.first, it.second)?.let { emit(it) } }
            .take(1)
            .firstOrNull()
            ?: throw SensorSearch.SensorNotFoundException
    }

    enum class TimeState {
        START,
        MIN_TIME,
        MAX_TIME
    }

    /**
     * START at once, MIN_TIME after 10 s, MAX_TIME after 15 s in all. Each read builds a new
     * timer.
     */
    val timerFlow: Flow<TimeState>
        get() = flow {
            emit(TimeState.START)
            delay(10000)
            emit(TimeState.MIN_TIME)
            delay(5000)
            emit(TimeState.MAX_TIME)
        }

    inner class Transformer(val sensorSelector: SensorSelector) {

        suspend fun onUpdate(
            found: List<HardwareSensor>,
            time: TimeState
        ): SensorSearch.SensorResult? {
            // A fully qualified match wins in any time state, including START.
            val selected = immediateMatch(found)
            if (selected != null) {
                return selected
            }
            return when (time) {
                TimeState.START -> {
                    null
                }

                // Null here keeps waiting for more scan results until MAX_TIME.
                TimeState.MIN_TIME -> {
                    scanCompleteMatch(found)
                }

                TimeState.MAX_TIME -> {
                    // Throwing here ends the search from inside transform, so searchForSensors
                    // fails at 15 s rather than waiting on the scan.
                    scanCompleteMatch(found)
                        ?: throw SensorSearch.SensorNotFoundException
                }
            }
        }

        suspend fun wrap(hardwareSensor: HardwareSensor): SensorSearch.SensorResult {
            return SensorSearch.SensorResult(
                hardwareSensor,
                getSensors()?.firstOrNull { hardwareSensor.matches(it) },
                logger
            )
        }

        suspend fun immediateMatch(list: List<HardwareSensor>): SensorSearch.SensorResult? {
            return list.map { wrap(it) }
                .firstOrNull { sensorSelector.selectImmediately(it) }
        }

        suspend fun scanCompleteMatch(list: List<HardwareSensor>): SensorSearch.SensorResult? {
            return list.map { wrap(it) }
                .let { sensorSelector.selectSensorFromResults(it) }
        }
    }

    /** Emits the growing list of all values received so far. */
    fun <T> Flow<T>.accumulate(): Flow<List<T>> {
        // runningFold emits the empty list first, then one longer list per value: scanning A then
        // B yields [], [A], [A, B].
        return runningFold(emptyList<T>()) { list, value -> list + value }
    }

    infix fun <A, B> Flow<A>.combine(other: Flow<B>): Flow<Pair<A, B>> {
        // Emits the latest pair whenever either side emits, so a timer step re-checks the last
        // found list even when no new sensor arrives.
        return combine(other) { a, b -> a to b }
    }

    companion object
}
