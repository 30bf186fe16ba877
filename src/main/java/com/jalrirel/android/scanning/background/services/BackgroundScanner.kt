/*
 * Runs one background pull scan. scan finds any known sensor, connects it to a
 * BackgroundPullSensorScanProcess and returns the first result the connection emits. The class
 * also acts as that process's callbacks, so the process calls determineVin and
 * selectInstructionKit back during the scan. apiSensor is set in scan before connecting, so those
 * callbacks rely on scan having started the process. determineVin tries the parsed VIN first, then
 * the protocol and fingerprint match, and then the vehicle last seen with this sensor.
 */
package com.jalrirel.android.scanning.background.services

import android.content.Context
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.instructionkit.InstructionKit
import com.jalrirel.android.instructionkit.InstructionKitRepository
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.scanning.background.BackgroundScanResult
import com.jalrirel.android.scanning.scanprocess.BackgroundPullSensorScanProcess
import com.jalrirel.android.sensor.sensorsearch.AnyKnownSensorSelector
import com.jalrirel.android.sensor.sensorsearch.SensorSearch
import com.jalrirel.android.sensorlastseen.LastSeenRepository
import com.jalrirel.android.vehiclefingerprintidentifier.VehicleFingerprintIdentifier
import java.time.Instant
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

class BackgroundScanner(
  private val applicationContext: Context,
  private val sensorSearch: SensorSearch,
  private val lastSeenRepository: LastSeenRepository,
  private val vehicleIdentifierRepository: VehicleFingerprintIdentifier,
  private val instructionKitRepository: InstructionKitRepository,
  private val logger: Logger,
) : BackgroundPullSensorScanProcess.Callbacks {

  /**
   * Assigned in scan before connect and read by determineVin's last-seen fallback. Reading it
   * before that assignment throws, because it is a lateinit property.
   */
  private lateinit var apiSensor: ApiSensor

  override suspend fun determineVin(
    vinResult: VinParser.VinResult,
    vinCanProtocol: Protocol,
    vinCanProtocolVehicleFingerprint: Fingerprint,
  ): Vin {
    // A valid VIN also stores its protocol and fingerprint. A later scan whose VIN read is invalid
    // can then still be matched by the fingerprint lookup below.
    if (vinResult is VinParser.VinResult.Valid) {
      val vin = vinResult.vin
      vehicleIdentifierRepository.addDefaultProtocolAndFingerprintForVehicle(
        defaultProtocol = vinCanProtocol,
        fingerprint = vinCanProtocolVehicleFingerprint,
        vin = vin,
      )

      logger.i("vehicle determined from vin")

      return vinResult.vin
    }

    val fingerprintVin = vehicleIdentifierRepository.determineVinFromDefaultProtocolAndFingerprint(
      defaultProtocol = vinCanProtocol,
      fingerprint = vinCanProtocolVehicleFingerprint,
    )

    if (fingerprintVin != null) {
      logger.i("vehicle determined from fingerprint")

      return Vin(fingerprintVin)
    }

    // Fall back to the vehicle this sensor was last seen with
    val sensorVin = lastSeenRepository.getLastSeenForSensor(apiSensor.id).valueIfAvailable

    if (sensorVin == null) {
      logger.w(
        "unable to identify vehicle from protocol and fingerprint.",
        "falling back to default instruction set",
        vinCanProtocol,
        vinResult,
        vinCanProtocolVehicleFingerprint,
      )

      // All three sources failed, so no Vin is returned and the scan is stopped by this exception
      // instead.
      throw CancellationException("unknown vehicle")
    }

    logger.i("vehicle determined from sensor")

    return Vin(sensorVin.vin)
  }

  suspend fun scan(): BackgroundScanResult {
    val instructionKit =
      instructionKitRepository.getPidBurstScanConfiguration(storedOnly = true)

    // One timestamp is taken for the whole scan and given to the process.
    val date = Instant.now()

    val scanProcess = BackgroundPullSensorScanProcess(
      pidBurstScanConfiguration = instructionKit,
      callbacks = this,
      scanTime = date,
      lastSeenRepository = lastSeenRepository,
      logger = logger,
    )

    val sensorResult = sensorSearch.searchForSensors(AnyKnownSensorSelector)
    // If the search result has no apiSensor, checkNotNull throws IllegalStateException before any
    // connection is made.
    apiSensor = checkNotNull(sensorResult.apiSensor)
    val connection = sensorResult.connect(scanProcess)

    // first() suspends until the connection emits, then only that one result is used. A
    // ConnectionInterrupted result is turned into ScanException, carrying its ignitionMightBeOff
    // flag.
    return when (val scanResult = connection.first()) {
      is BackgroundPullSensorScanProcess.ScanResult.Completed -> scanResult.scanResult
      is BackgroundPullSensorScanProcess.ScanResult.ConnectionInterrupted ->
        throw ScanException(scanResult.ignitionMightBeOff)
    }
  }

  override suspend fun selectInstructionKit(vin: Vin): InstructionKit {
    // Looks up the kit by the VIN string that determineVin returned.
    return instructionKitRepository.getInstructionKit(vin.value)
  }

  /**
   * lowVoltage holds the ignitionMightBeOff flag from an interrupted connection.
   */
  class ScanException(val lowVoltage: Boolean) : Exception()
}
