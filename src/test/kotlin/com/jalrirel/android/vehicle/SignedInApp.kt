package com.jalrirel.android.vehicle

import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.start.hostBackend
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
}
