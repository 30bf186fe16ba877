/*
 * Uploads one finished background scan. It first creates a pull event on the server and retries
 * network failures with growing waits. Only if that succeeds does it save the mileage gauges, the
 * freeze frames tied to the new event's id and the burst data, each in its own retry loop. It then
 * fetches the instruction kit and the burst scan configuration, logging network errors instead of
 * throwing them. upload is the only non-private method, and each private helper returns early when
 * the scan holds none of its kind of data.
 */
package com.jalrirel.android.scanning.background.services

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.instructionkit.InstructionKitRepository
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.obdii.models.DtcResult
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import com.jalrirel.android.pulleventapi.internal.PullEventRepoResponse
import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent
import com.jalrirel.android.scanning.background.BackgroundScanResult
import com.jalrirel.android.scanning.background.burstdata.BurstDataRepository
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionClient
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.delay

/**
 * Keeps no mutable state between calls, since every collaborator is passed in and all the work
 * happens inside a single upload call.
 */
internal class BackgroundUploader(
    private val sessionClient: SessionClient,
    private val device: Device,
    private val pullEventRepository: PullEventRepository,
    private val instructionKitRepository: InstructionKitRepository,
    private val freezeFramesRepository: FreezeFramesRepository,
    private val burstDataRepository: BurstDataRepository,
    private val newGaugesHandler: BackgroundNewGaugesHandler,
    private val logger: Logger
) {

    private suspend fun createBurstResult(result: BackgroundScanResult, vin: String) {
        // A scan without burst data saves nothing here.
        val burst = result.pidBurstResult ?: return

        burstDataRepository.save(burst, vin)
    }

    private suspend fun createFreezeFrames(result: BackgroundScanResult, event: PullEvent) {
        val frames = result.freezeFrames
        // A null or empty frame list makes no repository call.
        if (frames.isNullOrEmpty()) return

        // Each frame gets the new event's id before it is saved, which is why freeze frames can
        // only be created after a pull event exists.
        val freezeFrames = frames.map { dto -> dto.copy(pullEventId = event.id) }
        freezeFramesRepository.createFreezeFrames(event.id, freezeFrames)
    }

    private suspend fun createMileage(result: BackgroundScanResult, vin: String) {
        // Null gauges skip the handler. An empty list is still passed on.
        val mileages = result.mileageGauges ?: return
        newGaugesHandler.handleGauges(vin, mileages)
    }

    private suspend fun createPullEvent(
        result: BackgroundScanResult,
        vin: String,
        session: Session
    ): PullEvent {
        val request = getPullEventRequest(result, vin, session)
        val response = pullEventRepository.createPullEvent(request)
        // The error's exception is rethrown as it is, so upload retries only when it is a
        // NetworkException, and any other type leaves upload.
        return when {
            response.isSuccessful -> (response as PullEventRepoResponse.Successful<PullEvent>).payload
            response.isError -> throw (response as PullEventRepoResponse.Error<PullEvent>).exception
            else -> throw IllegalStateException("All possibilities covered!!")
        }
    }

    private fun getPullEventRequest(
        result: BackgroundScanResult,
        vin: String,
        session: Session
    ): CreatePullEventRequest {
        // with(result) lets bare names such as scanTime, sensorId and protocol read from the scan.
        // These requests always set background to true and clearedCodes to false.
        return with(result) {
            // Each distance field takes the first gauge whose source matches. It is null when
            // gauges are missing or none match.
            CreatePullEventRequest(
                pullTime = scanTime,
                isCelOn = result.celOn,
                vehicleVin = vin,
                userId = session.user.id,
                deviceUniqueId = device.uniqueId,
                sensorId = sensorId,
                obdProtocol = protocol,
                background = true,
                clearedCodes = false,
                batteryVoltage = batteryVoltage,
                storedDtcs = result.storedDtcs.toApiDtcs(),
                pendingDtcs = result.pendingDtcs.toApiDtcs(),
                permanentDtcs = result.permanentDtcs.toApiDtcs(),
                dtcKitResponses = dtcKitResponses,
                secondaryAirStatus = secondaryAirState,
                loopStatus = openLoopState,
                emissionsTestResults = emissionsResults,
                kmSinceCleared = mileageGauges?.find { it.source == Mileage.Source.DISTANCE_SINCE_CLEARED }?.valueInKilometers,
                kmWithCelOn = mileageGauges?.find { it.source == Mileage.Source.DISTANCE_WITH_MIL }?.valueInKilometers,
            )
        }
    }

    private fun List<DtcResult.DtcCode>.toApiDtcs(): List<CreatePullEventRequest.DtcCode> {
        return map { CreatePullEventRequest.DtcCode(it.value) }
    }

    suspend fun upload(result: BackgroundScanResult) {
        logger.i("uploading scan results")

        val vin = result.vin
        // With no session, nothing is uploaded and no error is raised.
        val session = sessionClient.getSession() ?: return

        var attempt = 0
        var pullEvent: PullEvent? = null
        while (true) {
            try {
                pullEvent = createPullEvent(result, vin, session)
                // The loop is left early only on success. If every attempt fails, pullEvent stays
                // null.
                break
            } catch (e: NetworkException) {
                attempt++
                if (attempt < CREATE_MAX_ATTEMPTS) {
                    // The wait is 2^attempt seconds, so failures one to four wait 2, 4, 8 and 16
                    // seconds. The fifth failure reaches CREATE_MAX_ATTEMPTS and breaks without
                    // waiting.
                    delay(
                        TimeUnit.SECONDS.toMillis(2.0.pow(attempt.toDouble()).roundToLong())
                    )
                } else break
            }
        }

        // Without an event id, freeze frames cannot be linked, so the other uploads are skipped as
        // well.
        if (pullEvent == null) {
            // pull event cannot be completed without id, quitting
            logger.w("unable to upload background pull")
            return
        }

        logger.i("saved background pull", pullEvent.id)

        // The counter is reset so each later step gets its own five attempts. A step that fails
        // every attempt is dropped, and the next step still runs.
        attempt = 0
        while (true) {
            try {
                createMileage(result, vin)
                break
            } catch (e: NetworkException) {
                attempt++
                if (attempt < CREATE_MAX_ATTEMPTS) {
                    delay(
                        TimeUnit.SECONDS.toMillis(2.0.pow(attempt.toDouble())
                            .roundToLong()))
                } else break
            }
        }

        attempt = 0
        while (true) {
            try {
                // pullEvent is smart-cast to non-null here by the null check above.
                createFreezeFrames(result, pullEvent)
                break
            } catch (e: NetworkException) {
                attempt++
                if (attempt < CREATE_MAX_ATTEMPTS) {
                    delay(
                        TimeUnit.SECONDS.toMillis(2.0.pow(attempt.toDouble()).roundToLong())
                    )
                } else break
            }
        }

        attempt = 0
        while (true) {
            try {
                createBurstResult(result, vin)
                break
            } catch (e: NetworkException) {
                attempt++
                if (attempt < CREATE_MAX_ATTEMPTS) {
                    delay(
                        TimeUnit.SECONDS.toMillis(2.0.pow(attempt.toDouble()).roundToLong())
                    )
                } else break
            }
        }

        // These fetches run once the saves are done. Network errors are only logged, so upload
        // still finishes normally.
        try {
            val forceFetch = false
            instructionKitRepository.getInstructionKit(vin)
        } catch (e: NetworkException) {
            logger.w("problem uploading data", e.message)
        }

        try {
            val forceFetch = false
            instructionKitRepository.getPidBurstScanConfiguration(forceFetch)
        } catch (e: NetworkException) {
            logger.w("problem uploading data", e.message)
        }

        logger.i("saved additional data for pull", pullEvent.id)
    }

    private companion object {
        /**
         * Counts every try of a step, including the first.
         */
        private const val CREATE_MAX_ATTEMPTS = 5
    }
}
