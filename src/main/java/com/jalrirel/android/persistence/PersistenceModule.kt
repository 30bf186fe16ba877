/*
 * Registers the persistence bindings with Kodein: one private SharedPreferences file, a
 * PersistenceService that stores values in it, and a PreferencesStore whose constructor argument
 * is resolved from the same container. Each binding is a singleton, so every injection point
 * shares the same instance.
 */
package com.jalrirel.android.persistence

import android.content.Context
import android.content.SharedPreferences
import com.jalrirel.android.persistence.internal.SharedPreferencesPersistenceService
import com.jalrirel.android.stores.PreferencesStore
import org.kodein.di.DI
import org.kodein.di.DirectDIAware
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

val persistenceModule = DI.Module("PersistenceModule") {
    bindPersistenceServices()
}

private fun DI.Builder.bindPersistenceServices() {
    bind<SharedPreferences>() with singleton { sharedPreferencesProvider() }
    bind<PersistenceService>() with singleton { persistenceServiceProvider() }
    // The app's settings (the Bluetooth warning's answers, background protection) are kept in it.
    bind<PreferencesStore>() with singleton { PreferencesStore(instance()) }
}

/**
 * Resolves a Context from the container. MODE_PRIVATE limits the file to this app.
 */
private fun DirectDIAware.sharedPreferencesProvider(): SharedPreferences =
    instance<Context>().getSharedPreferences("FIXD", Context.MODE_PRIVATE)

/**
 * Both arguments are resolved by type: the SharedPreferences singleton above and a Moshi that must
 * also be bound in the container.
 */
private fun DirectDIAware.persistenceServiceProvider() =
    SharedPreferencesPersistenceService(
        instance(),
        instance()
    )
