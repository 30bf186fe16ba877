/*
 * Runs a periodic background scan through backgroundScanner, uploads the result, and maps each
 * known failure to a named WorkResult. The companion Start schedules the work every fifteen
 * minutes under a unique name, and CancelAll cancels that same name. doAuthenticatedWorkAsync
 * calls run and then reports the outcome to the funnel tracking service, while run reports the
 * start itself. If the inline upload hits a network error, the result is queued and a separate
 * upload worker is started, so the scan still counts as a success.
 */
package com.jalrirel.android.scanning.background.controllers.scanworker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.bluetoothdisabled.BluetoothWarningLaunchHelper
import com.jalrirel.android.framework.work.WorkLauncher
import com.jalrirel.android.framework.work.WorkResult
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.scanning.background.BackgroundFunnelTrackingService
import com.jalrirel.android.scanning.background.BackgroundScanDataUploadQueue
import com.jalrirel.android.scanning.background.BackgroundScanResult
import com.jalrirel.android.scanning.background.controllers.uploadworker.BackgroundUploadWorker
import com.jalrirel.android.scanning.background.services.BackgroundScanner
import com.jalrirel.android.scanning.background.services.BackgroundUploader
import com.jalrirel.android.scanning.background.services.InVehicleListenerEnabler
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.sensorsearch.SensorSearch
import com.jalrirel.android.session.AuthenticatedBaseWorker
import com.jalrirel.android.session.Session
import org.kodein.di.instance
import java.util.concurrent.TimeUnit

@Suppress("Unused")
class BackgroundScanWorker(
    context: Context,
    private val workerParams: WorkerParameters
    ) : AuthenticatedBaseWorker(context, workerParams) {

    private val inVehicleListenerEnabler by dependencyProvider.instance<InVehicleListenerEnabler>()
    private val backgroundFunnelTrackingService by dependencyProvider.instance<BackgroundFunnelTrackingService>()
    private val backgroundScanner by dependencyProvider.instance<BackgroundScanner>()
    private val backgroundUploader by dependencyProvider.instance<BackgroundUploader>()
    private val backgroundScanDataUploadQueue by dependencyProvider.instance<BackgroundScanDataUploadQueue>()
    private val bluetoothDisabledLaunchHelper by dependencyProvider.instance<BluetoothWarningLaunchHelper>()
    private val logger by dependencyProvider.instance<Logger>()
    /**
     * runAttemptCount starts at zero, so attempts 0, 1 and 2 give true and the fourth run (count
     * 3) gives false; only the three connection-style failures use it.
     */
    private val shouldRetry get() = workerParams.runAttemptCount < 3

    companion object Start : WorkLauncher {
        override fun enqueue(manager: WorkManager) {
            // KEEP leaves an already enqueued periodic request untouched, so calling enqueue again
            // does not reset the schedule; the empty Constraints put no condition such as network
            // or charging on a run.
            manager.enqueueUniquePeriodicWork(
                "BACKGROUND_SCANS",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<BackgroundScanWorker>(15, TimeUnit.MINUTES)
                    .addTag("com.jalrirel.two")
                    .setConstraints(Constraints.Builder().build())
                    .build()
            )
        }
    }

    object CancelAll : WorkLauncher {
        override fun enqueue(manager: WorkManager) {
            // Cancels by the unique name used in Start, so the two strings must stay equal or
            // cancelling will miss the scheduled work.
            manager.cancelUniqueWork("BACKGROUND_SCANS")
        }
    }

    /**
     * Exceptions that run does not catch propagate before also executes, so no completion or
     * failure event is tracked for them.
     */
    override suspend fun doAuthenticatedWorkAsync(session: Session): WorkResult = run()
        .also {
            // Only Success and Failed are matched; any other result sends no tracking event.
            when (it) {
                WorkResult.Success -> backgroundFunnelTrackingService.onBackgroundScanCompleted()
                is WorkResult.Failed -> backgroundFunnelTrackingService.onBackgroundScanFailed(it.reason)
            }
        }

    private suspend fun run(): WorkResult {
        try {
            backgroundFunnelTrackingService.onBackgroundScanStarted()
            logger.i("starting background scan")
            val result: BackgroundScanResult = backgroundScanner.scan()
            // The inner try recovers only the upload's NetworkException; if scan throws, upload is
            // never attempted.
            try {
                backgroundUploader.upload(result)
            } catch (e: NetworkException) {
                logger.w("inline upload failed. enqueuing")
                backgroundScanDataUploadQueue.enqueue(result)
                BackgroundUploadWorker.Start.enqueue()
            }
            // Also reached after a queued upload, because the data is kept for
            // BackgroundUploadWorker to send later.
            return success()
        } catch (e: BluetoothException.Disabled) {
            bluetoothDisabledLaunchHelper.attemptLaunch()
            return fail("bluetooth disabled")
        } catch (e: BluetoothException.NoPermission) {
            return fail("no permission")
        } catch (e: BluetoothException.Unavailable) {
            // Unavailable Bluetooth and, below, an empty sensor list both disable the in-vehicle
            // listener; the other failures leave it as it is.
            inVehicleListenerEnabler.disable()
            return fail("bluetooth unavailable")
        } catch (e: BluetoothException.ScanFailed) {
            return fail("scan failed")
        } catch (e: SensorSearch.SensorNotFoundException) {
            return fail("sensor not found")
        } catch (e: SensorSearch.NoSensorsConfiguredException) {
            inVehicleListenerEnabler.disable()
            return fail("no sensors configured")
        } catch (e: BluetoothException.TroubleConnecting) {
            // Only these connection-style failures pass shouldRetry to fail; the others give just
            // a reason.
            return fail("device not connected", shouldRetry)
        } catch (e: VehicleCommunicationException) {
            return fail("device connection lost", shouldRetry)
        } catch (e: BackgroundScanner.ScanException) {
            // lowVoltage changes only the reason text, not the retry decision.
            return fail(if (e.lowVoltage) "vehicle not connected - low voltage" else "vehicle not connected", shouldRetry)
        }
    }
}
