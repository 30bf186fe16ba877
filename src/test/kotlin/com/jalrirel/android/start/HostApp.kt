package com.jalrirel.android.start

import com.jalrirel.android.App
import com.jalrirel.android.store.ServerOverrideStore
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubs.backend.Backend

/** The backend stand-in on this machine, one for the run; the tests and the start read its state. */
val hostBackend: Backend by lazy { Backend().start() }

/**
 * The host's part of the start: before App starts, the app's own server setting points at the
 * backend stand-in, as the debug server picker leaves it for the next start (App's clients read
 * the server once, when they are first built). Registered in robolectric.properties.
 */
@Implements(App::class)
class HostApp : ShadowApplication() {
    @RealObject
    private lateinit var app: App

    @Implementation
    protected fun onCreate() {
        app.di.direct.instance<ServerOverrideStore>().server = ServerOverrideStore.Server.Custom(hostBackend.host)
        reflector(AppReflector::class.java, app).onCreate()
    }

    @ForType(App::class)
    private interface AppReflector {
        @Direct
        fun onCreate()
    }
}
