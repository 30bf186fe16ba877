package com.jalrirel.android.vehicle

import com.jalrirel.android.api.LanguageSupportInterceptor
import com.jalrirel.android.appModule
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import com.jalrirel.android.session.UsoState
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.ServerOverrideStore
import com.jalrirel.android.utils.MileageFormatter
import java.util.Currency
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.di.android.x.androidXModule
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

/**
 * The app's own container (appModule) on the backend stand-in, with a user signed in the way the
 * one-time-code sign-in ends: the session client is told the user and its token.
 */
class SignedInApp {
    val backend = Backend().start()
    val di = DI {
        import(androidXModule(RuntimeEnvironment.getApplication()))
        import(appModule)
        // Until the settings part (which binds the country and the user's locale choices) is in the build.
        bind<CountryStore>() with singleton { CountryStore.Impl(instance()) }
        bind<LanguageSupportInterceptor.LocalePreferencesProvider>() with singleton {
            object : LanguageSupportInterceptor.LocalePreferencesProvider {
                override fun getCurrency(): Currency = Currency.getInstance("USD")
                override fun getCountry() = "US"
                override fun getDistanceUnit() = MileageFormatter.Unit.MILES
            }
        }
    }

    init {
        di.direct.instance<ServerOverrideStore>().server = ServerOverrideStore.Server.Custom(backend.host)
        val user = backend.state.userOrNew("driver@mail.example", "en", "US")
        di.direct.instance<SessionClient>().reportUser(
            User(user.id, null, user.email, backend.state.newSession(user), user.universalUuid, user.cancelationToken,
                UsoState.CAN_PURCHASE, null, User.Tier.CONSUMER, "en", "US"),
            "otp",
        )
    }
}
