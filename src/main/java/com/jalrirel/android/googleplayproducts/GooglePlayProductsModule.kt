/*
 * A Kodein module that supplies one shared GooglePurchasesStore, created on first request. It also
 * builds an EagerBillingClientListener when the container starts, wiring in the store, a context
 * and a logger from other bindings.
 */
package com.jalrirel.android.googleplayproducts

import com.jalrirel.android.googleplayproducts.internal.EagerBillingClientListener
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.eagerSingleton
import org.kodein.di.instance
import org.kodein.di.singleton

val googlePlayProductsModule = DI.Module("GooglePlayProductsModule") {
    // Because this is a singleton, the listener and every other consumer get the same store.
    bind<GooglePurchasesStore>() with singleton { GooglePurchasesStore(instance()) }

    // Created eagerly and notified that the application has started
    bind<EagerBillingClientListener>() with eagerSingleton {
        EagerBillingClientListener(
            context = instance(),
            googlePurchasesStore = instance(),
            logger = instance()
        ).also { it.onApplicationStarted() }
    }
}
