package com.jalrirel.android.vehicle

import android.bluetooth.BluetoothAdapter
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.start.hostBackend
import com.jalrirel.android.stubs.sensor.SensorStandIn
import kotlinx.coroutines.runBlocking
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/**
 * The app's own container (App's DI) on the backend stand-in, with a user signed in the way the
 * one-time-code sign-in ends: the session client is told the user and its token.
 */
class SignedInApp(email: String = "driver@mail.example") {
    val backend = hostBackend
    val di = (RuntimeEnvironment.getApplication() as DIAware).di

    /** The signed-in user as the backend stand-in keeps it. */
    val user = backend.state.userOrNew(email, "en", "US")

    init {
        di.direct.instance<SessionClient>().reportUser(
            User(user.id, null, user.email, backend.state.newSession(user), user.universalUuid, user.cancelationToken,
                UsoState.CAN_PURCHASE, null, User.Tier.CONSUMER, "en", "US"),
            "otp",
        )
    }

    /** A vehicle decoded from [vin] on the backend and made the selected one, as the vehicle screens leave it. */
    fun selectNewVehicle(vin: String = "1HGCV1F33LA000001"): Vehicle =
        runBlocking { di.direct.instance<VehicleRepository>().createVehicle(vin).payloadIfSuccessful!! }
            .also { di.direct.instance<SelectedVehicleStore>().reportSelectedVehicle(it) }

    /** The main screen, started, scans [car] with a sensor that the app knows from an earlier scan; the phone's Bluetooth is on. */
    fun scan(car: com.jalrirel.android.stubs.sensor.Vehicle, mac: String = "00:1D:A5:68:98:90"): AppDriver {
        di.direct.instance<ApiSensorRepository>().addSensor(LocalSensor("Garage", mac, Instant.now()))
        SensorStandIn.plugIn(mac, car)
        shadowOf(di.direct.instance<BluetoothAdapter>()).setEnabled(true)
        return AppDriver().launch().tap("Fixd bluetooth obd adapter")
    }
}
