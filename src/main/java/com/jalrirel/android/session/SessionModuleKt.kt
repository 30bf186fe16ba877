/*
 * Registers the session layer's dependency bindings under the name SessionModule. An untagged
 * SessionClient lookup returns a SessionChangeUpdateDecorator that wraps the tagged "Default"
 * SessionClient.Impl and receives the session change listener set. SessionCache and the Default
 * client are singletons, while the store, the auth service and the loader are built afresh on
 * every lookup.
 */
package com.jalrirel.android.session

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.device.getDevice
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.session.internal.HeaderInterceptorAuthService
import com.jalrirel.android.session.internal.SessionCache
import com.jalrirel.android.session.internal.SessionChangeUpdateDecorator
import com.jalrirel.android.session.internal.SessionLoader
import okhttp3.Interceptor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSet
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val sessionModule = DI.Module("SessionModule") {

    // Declares the tagged listener set, which other modules add to with inBindSet; it resolves to
    // an empty set if nothing is added.
    bindSet<SessionChangeListener>(tag = "SessionChangeListeners")

    bind<CurrentUserStore>() with provider {
        CurrentUserStore.PersistenceImpl(instance(), LogManager.getLogger(), instance())
    }

    bind<HeaderInterceptorAuthService>() with provider {
        HeaderInterceptorAuthService(instance(), LogManager.getLogger())
    }

    // The auth service is also contributed to the API interceptor set
    inBindSet<Interceptor>(tag = "ApiInterceptors") {
        // Resolves through the provider binding above, so each retrieval of the interceptor set
        // builds a new HeaderInterceptorAuthService.
        add { provider { instance<HeaderInterceptorAuthService>() } }
    }

    bind<SessionLoader>() with provider {
        // getDevice() runs on every lookup, because this binding is a provider rather than a
        // singleton.
        SessionLoader.Impl(
            instance(),
            instance(),
            instance(),
            LogManager.getLogger(),
            instance(),
            instance(),
            getDevice()
        )
    }

    bind<SessionCache>() with singleton {
        SessionCache.Impl()
    }

    bind<SessionClient>(tag = "Default") with singleton {
        val loader: SessionLoader = instance()
        val cache: SessionCache = instance()
        val store: CurrentUserStore = instance()
        val mixpanel: Mixpanel = instance()
        val service: PersistenceService = instance()
        val tester: AppAbTester = instance()
        SessionClient.Impl(loader, mixpanel, cache, store, service, tester)
    }

    // Each lookup creates a new decorator, but every decorator delegates to the same Default
    // singleton.
    bind<SessionClient>() with provider {
        SessionChangeUpdateDecorator(
            instance(tag = "Default"),
            instance(),
            instance<Set<SessionChangeListener>>(tag = "SessionChangeListeners")
        )
    }
}
