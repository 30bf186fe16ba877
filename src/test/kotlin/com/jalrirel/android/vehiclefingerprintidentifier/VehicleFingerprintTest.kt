/*
 * Checks that the VehicleFingerprintIdentifier from the application's DI container can name a car
 * by its protocol and PID fingerprint once it has been told that car's VIN. Each read plugs a
 * SensorStandIn car in at one fixed MAC and connects over the platform's Bluetooth adapter. It
 * then resets and connects the diagnostic interface and takes the default protocol, the VIN answer
 * and the fingerprint. Order matters: addDefaultProtocolAndFingerprintForVehicle has to store the
 * pair before determineVinFromDefaultProtocolAndFingerprint can return that VIN. A car whose
 * fingerprint was never stored is expected to give null.
 */
package com.jalrirel.android.vehiclefingerprintidentifier

import android.bluetooth.BluetoothManager
import android.content.Context
import com.jalrirel.android.logger.NoOpLogger
import com.jalrirel.android.obdii.helpers.FingerprintHelper
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.android.obdii.models.Fingerprint
import com.jalrirel.android.obdii.parsers.VinParser
import com.jalrirel.android.obdii.scanfunction.GenericOBDII
import com.jalrirel.android.sensor.connectAndGetDiagnosticInterface
import com.jalrirel.android.stubs.sensor.SensorStandIn
import com.jalrirel.android.stubs.sensor.Vehicle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A car is known again by what the sensor reads of it, through the identifier that appModule binds. */
@RunWith(RobolectricTestRunner::class)
class VehicleFingerprintTest {
    private val mac = "00:1D:A5:68:98:8A"
    private val identifier = (RuntimeEnvironment.getApplication() as DIAware).di.direct.instance<VehicleFingerprintIdentifier>()

    /** What a scan reads first, over the app's Bluetooth path: the protocol, the VIN and the supported PIDs' fingerprint. */
    private fun read(car: Vehicle): Triple<Protocol, VinParser.VinResult, Fingerprint> = runBlocking {
        SensorStandIn.plugIn(mac, car)
        val adapter = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // use closes the diagnostic interface when the block ends, so each call to read opens its
        // own connection to the same MAC.
        adapter.getRemoteDevice(mac).connectAndGetDiagnosticInterface(NoOpLogger()).use { di ->
            di.reset()
            di.connect()
            // The !! on defaultProtocol throws if connecting settled no protocol, which fails the
            // test there rather than at the lookup.
            Triple(di.defaultProtocol!!, di.request(GenericOBDII().readVin()), FingerprintHelper(di).readFingerprint())
        }
    }

    @Test
    fun aCarWhoseVinWasReadOnceIsKnownByItsFingerprint() = runBlocking {
        val accord = Vehicle(vin = "1HGCV1F33LA000001", pids = mapOf(0x0C to byteArrayOf(0x1A, 0x00), 0x0D to byteArrayOf(0x20)))
        val (protocol, vin, fingerprint) = read(accord)
        // Only a Valid VIN result can be stored, and the cast throws if the sensor's VIN was not
        // read as valid.
        identifier.addDefaultProtocolAndFingerprintForVehicle(protocol, fingerprint, (vin as VinParser.VinResult.Valid).vin)

        val again = read(accord) // a later scan: its protocol and fingerprint alone name the car
        assertEquals("1HGCV1F33LA000001", identifier.determineVinFromDefaultProtocolAndFingerprint(again.first, again.third))
        // This car shares PID 0x0C with the first one but has a different second PID, so no stored
        // fingerprint should match and the lookup is expected to return null.
        val other = read(Vehicle(vin = "2T1BURHE0JC034461", pids = mapOf(0x0C to byteArrayOf(0x1A, 0x00), 0x21 to byteArrayOf(0x00, 0x10))))
        assertEquals(null, identifier.determineVinFromDefaultProtocolAndFingerprint(other.first, other.third))
    }
}
