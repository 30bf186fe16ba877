package com.jalrirel.android.serialization

import com.jalrirel.android.serialization.internal.HexColorAdapter
import com.jalrirel.android.serialization.internal.UriAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.kodein.di.DI
import org.kodein.di.bindSet
import org.kodein.di.bindSingleton
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider

val SerializationModule = DI.Module(name = "SerializationModule") {
    bindSet<Any>("Adapters")
    inBindSet<Any>("Adapters") {
        add { provider { HexColorAdapter } }
        add { provider { UriAdapter } }
    }
    bindSingleton<Moshi> {
        val moshi = Moshi.Builder()
        // run through all adapters passed and add them to moshi builder config
        val setOfAdaptersRef = instance<Set<Any>>("Adapters")
        for (adapter in setOfAdaptersRef) {
            // The smart cast selects the add(JsonAdapter.Factory) overload. Any other entry goes
            // to add(Any), and Moshi rejects it unless it has @ToJson or @FromJson methods.
            if (adapter is JsonAdapter.Factory) {
                moshi.add(adapter)
                continue
            }
            // plain objects are scanned for @ToJson / @FromJson methods
            moshi.add(adapter)
        }
        moshi.build()
    }
    // the one implementation (the background scan's upload queue and BaseWorker ask for it)
    bindSingleton<SerializationService> { MoshiSerializationService(instance()) }
}
