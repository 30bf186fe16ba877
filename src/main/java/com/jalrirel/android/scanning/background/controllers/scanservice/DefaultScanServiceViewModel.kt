/*
 * Runs background scans in a loop for as long as this view model's coroutine lives. Each pass
 * reports a start to the funnel tracker, scans through the scanner, uploads the result and maps
 * the outcome to a ScanResultStatus. Success and Retry are reported and then wait five minutes
 * before the next pass. Fail is reported, emits a Stop event and ends the loop. Some failures also
 * disable the in-vehicle listener enabler or emit a Bluetooth warning event.
 */
package com.jalrirel.android.scanning.background.controllers.scanservice

import com.jalrirel.android.framework.viewmodel.EventfulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.scanning.background.BackgroundFunnelTrackingService
import com.jalrirel.android.scanning.background.controllers.scanworker.BackgroundScanWorker
import com.jalrirel.android.scanning.background.services.BackgroundScanner
import com.jalrirel.android.scanning.background.services.BackgroundUploader
import com.jalrirel.android.scanning.background.services.InVehicleListenerEnabler
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.sensorsearch.SensorSearch
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/**
 * run() and scan() are private and called only from the single coroutine launched in init, so
 * calls to these collaborators happen one at a time.
 */
internal class DefaultScanServiceViewModel(
    private val backgroundFunnelTrackingService: BackgroundFunnelTrackingService,
    private val scanner: BackgroundScanner,
    private val uploader: BackgroundUploader,
    private val enabler: InVehicleListenerEnabler,
    private val logger: Logger,
) : ViewModel(), ScanServiceViewModel, EventfulViewModel<ScanServiceViewModel.Event> by EventfulViewModel() {

    init {
        BackgroundScanWorker.CancelAll.enqueue()
        launch {
            run()
        }
    }

    private suspend fun run() {
        logger.i("starting background scan")

        backgroundFunnelTrackingService.onBackgroundScanStarted()

        var scanResultStatus = scan()

        // Only the Fail branch breaks. Success and Retry differ only in what is logged and
        // tracked, and both lead to the same wait and rescan.
        while (true) {
            when (scanResultStatus) {
                ScanResultStatus.Success -> {
                    logger.i("background scan completed")
                    backgroundFunnelTrackingService.onBackgroundScanCompleted()
                }
                is ScanResultStatus.Retry -> {
                    logger.w(scanResultStatus.message)
                    backgroundFunnelTrackingService.onBackgroundScanFailed(scanResultStatus.message)
                }
                is ScanResultStatus.Fail -> {
                    logger.w(scanResultStatus.message)
                    backgroundFunnelTrackingService.onBackgroundScanFailed(scanResultStatus.message)
                    emitEvent(ScanServiceViewModel.Event.Stop)
                    break
                }
            }

            // wait five minutes before the next scan
            delay(300_000L)

            logger.i("starting background scan")

            backgroundFunnelTrackingService.onBackgroundScanStarted()

            scanResultStatus = scan()
        }
    }

    /**
     * Outcome of one pass: Success and Retry keep the loop in run() going, while Fail stops it.
     * The message in Retry and Fail is both logged and passed to onBackgroundScanFailed.
     */
    sealed class ScanResultStatus {
        object Success : ScanResultStatus()

        data class Retry(val message: String) : ScanResultStatus()

        data class Fail(val message: String) : ScanResultStatus()
    }

    /**
     * The inner try turns known setup failures of scanner.scan() into Fail with no upload.
     * Exceptions it does not catch, from the scan or from the upload, reach the outer handlers.
     * For example, a BackgroundScanner.ScanException with lowVoltage true gives Fail("low
     * voltage") and stops the loop. The same exception with lowVoltage false gives Retry and a
     * rescan five minutes later.
     */
    private suspend fun scan(): ScanResultStatus {
        return try {
            val (scanResult, status) = try {
                scanner.scan() to ScanResultStatus.Success
            } catch (e: BluetoothException.Disabled) {
                emitEvent(ScanServiceViewModel.Event.ShowBluetoothWarningNotification)
                null to ScanResultStatus.Fail("bluetooth disabled")
            } catch (e: BluetoothException.NoPermission) {
                null to ScanResultStatus.Fail("no permission")
            } catch (e: BluetoothException.Unavailable) {
                enabler.disable()
                null to ScanResultStatus.Fail("bluetooth unavailable")
            } catch (e: SensorSearch.SensorNotFoundException) {
                null to ScanResultStatus.Fail("sensor not found")
            } catch (e: SensorSearch.NoSensorsConfiguredException) {
                enabler.disable()
                null to ScanResultStatus.Fail("no sensors configured")
            } catch (e: BluetoothException.ScanFailed) {
                null to ScanResultStatus.Fail("scan failed")
            }

            // Every inner catch pairs null with a Fail, so any status other than Success ends the
            // pass before the upload.
            if (status != ScanResultStatus.Success) {
                return status
            }

            // scanResult here came from scanner.scan(). If it were null, the IllegalStateException
            // would reach the final catch and become Fail.
            uploader.upload(scanResult ?: throw IllegalStateException())
            ScanResultStatus.Success
        } catch (e: BluetoothException.TroubleConnecting) {
            ScanResultStatus.Retry("device not connected")
        } catch (e: VehicleCommunicationException) {
            ScanResultStatus.Retry("device connection lost - sensor")
        } catch (e: BackgroundScanner.ScanException) {
            if (e.lowVoltage) {
                ScanResultStatus.Fail("low voltage")
            } else {
                ScanResultStatus.Retry("vehicle connection problem")
            }
        } catch (e: CancellationException) {
            // On the JVM this is the class coroutine cancellation uses. Rethrowing it lets
            // cancellation stop the loop instead of the catch-all below turning it into Fail.
            throw e
        } catch (e: ApiException) {
            logger.e(e, "ApiException while uploading background pull")
            // Logged and treated as a retryable upload failure, so the loop in run() keeps going.
            ScanResultStatus.Retry("upload failed: api exception")
        } catch (e: Exception) {
            // Any other exception stops the loop. Its message keeps only the exception's simple
            // class name, for example "unexpected exception: IllegalStateException".
            logger.e(e, "unexpected exception during background scan")
            ScanResultStatus.Fail("unexpected exception: ${e::class.java.simpleName}")
        }
    }

    companion object
}
