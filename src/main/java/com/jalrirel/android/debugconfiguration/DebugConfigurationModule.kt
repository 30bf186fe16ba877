/*
 * Kodein module that adds the ApiUrlType adapter to a shared tagged "Adapters" set, builds a
 * DebugConfigurationStore from the injected context and persistence, and serves DebugConfiguration
 * by reading it from that store.
 */
package com.jalrirel.android.debugconfiguration

import com.jalrirel.android.debugconfiguration.internal.DebugConfigurationStore

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider

val DebugConfigurationModule = DI.Module("DebugConfigurationModule") {
    // Contributes the adapter to the shared "Adapters" set
    bind<Any>(tag = "Adapters").inSet() with provider { DebugConfiguration.ApiUrlType.Adapter }

    bind<DebugConfigurationStore>() with provider {
        DebugConfigurationStore(
            context = instance(),
            persistence = instance(),
        )
    }

    // Because this is a provider, each lookup builds a fresh store and calls getDebugConfig again,
    // so the value is not cached.
    bind<DebugConfiguration>() with provider {
        instance<DebugConfigurationStore>().getDebugConfig()
    }
}
