/*
 * Kodein module for OBD-II support. It binds one shared FreezeFramesState and adds the hex, Base64
 * and protocol Moshi adapters to the Any set tagged "Adapters".
 */
package com.jalrirel.android.obdii

import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.bindings.DIBinding
import org.kodein.di.inBindSet
import org.kodein.di.provider

val obdiiModule = DI.Module(name = "ObdiiModule") {
    declareAdapterBindings()
}

private fun DI.Builder.declareAdapterBindings() {

    bindAdapters()

    // Bound as a singleton, so everything that injects FreezeFramesState shares the same state
    // flow.
    bindSingleton {
        FreezeFramesState()
    }

}

// Moshi adapters are collected into the set tagged "Adapters"
private fun DI.Builder.bindAdapters() {
    inBindSet<Any>(tag = "Adapters") {
        add { hexAdapterBinding() }
        add { base64AdapterBinding() }
        add { protocolAdapterBinding() }
    }
}

private fun DI.Builder.hexAdapterBinding(): DIBinding<*, *, out Any> {
    // Each adapter is a Kotlin object, so the provider returns the same instance every time.
    return provider {
        HexByteStringAdapter
    }
}

private fun DI.Builder.base64AdapterBinding(): DIBinding<*, *, out Any> {
    return provider {
        Base64ByteStringAdapter
    }
}

private fun DI.Builder.protocolAdapterBinding(): DIBinding<*, *, out Any> {
    return provider {
        ProtocolAdapter
    }
}
