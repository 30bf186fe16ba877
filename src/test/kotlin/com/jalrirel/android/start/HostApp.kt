package com.jalrirel.android.start

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.jalrirel.android.App
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.persistence.internal.SharedPreferencesPersistenceService
import com.jalrirel.android.store.ServerOverrideStore
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import com.squareup.moshi.Moshi
import stubs.backend.Backend

/** The backend stand-in on this machine; each start of App (each test) gets a fresh one, but after the start's `reinstall`. */
lateinit var hostBackend: Backend
    private set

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
        // the start's `reinstall` ([REINSTALL] set) keeps the server as it is: its accounts outlive the app's data
        if (System.clearProperty(REINSTALL) == null || !::hostBackend.isInitialized) {
            if (::hostBackend.isInitialized) runCatching { hostBackend.shutdown() }
            hostBackend = Backend().start()
        }
        // one process per start: the log endpoints that an earlier test's App registered on the static
        // LogManager go (their sender threads write to that App's preferences and can block this one)
        (LogManager::class.java.getDeclaredField("endpoints").apply { isAccessible = true }.get(LogManager.instance) as MutableList<*>).clear()
        // animations off, as a device's developer option turns them off: an endless one (the tap-to-scan
        // card's Lottie loop) would never let the looper go idle, and each other one ends at once
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // the host's network reaches the internet, as a connected phone's does (else the main screen shows OFFLINE)
        val network = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // written to the app's own preferences before its container exists: the container builds its
        // eager singletons (the billing engine and the clients it asks for) as soon as it is made
        val preferences = SharedPreferencesPersistenceService(
            app.getSharedPreferences("FIXD", Context.MODE_PRIVATE),
            Moshi.Builder().add(ServerOverrideStore.Server.Adapter).build(),
        )
        ServerOverrideStore(preferences).server = ServerOverrideStore.Server.Custom(hostBackend.host)
        // the main process is named after the package, as the system names it (left unset on the host, WorkManager
        // took this for a secondary process and ran no work)
        app.applicationInfo.processName = app.packageName
        startProviders()
        reflector(AppReflector::class.java, app).onCreate()
    }

    /**
     * As the system does before App.onCreate: the manifest's androidx.startup provider initialises WorkManager
     * (Robolectric creates no provider, robolectric/robolectric#8461). Both keep their instance in statics, so an
     * earlier start's go first: each start gets its own WorkManager on its own application and database.
     */
    private fun startProviders() {
        listOf(WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance", AppInitializer::class.java to "sInstance")
            .forEach { (type, name) -> type.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.jalrirel.two.androidx-startup")
    }

    @ForType(App::class)
    private interface AppReflector {
        @Direct
        fun onCreate()
    }
}
