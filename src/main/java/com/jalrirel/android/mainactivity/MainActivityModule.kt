package com.jalrirel.android.mainactivity

import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * What the main screen asks for that no part's module gives. The gauges handler reads the
 * signed-in session when it is made, so it is made for each main screen, after sign-in.
 */
val mainActivityModule = DI.Module("MainActivityModule") {
    bind<ForegroundNewGaugesHandler>() with provider {
        ForegroundNewGaugesHandler(requireSession(), instance(), instance(), instance())
    }
}
