package com.jalrirel.android.vehicle

import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.start.hostBackend
import kotlinx.coroutines.runBlocking
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment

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
}
