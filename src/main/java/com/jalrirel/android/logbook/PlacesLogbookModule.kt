/*
 * Registers the Places bindings. onReady initializes the SDK with the tagged key once the
 * container is built, and each client binding is a provider, so every retrieval creates a new
 * instance.
 */
package com.jalrirel.android.logbook

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.with

val PlacesLogbookModule = DI.Module("PlacesLogbookModule") {
    onReady {
        val apiKey = instance<String>("PlacesApiKey")
        Places.initialize(instance(), apiKey)
    }
    constant("PlacesApiKey") with "YOUR_PLACES_API_KEY"
    bind<PlacesLogbookClient>() with provider { PlacesLogbookClient.Impl(instance()) }
    bind<PlacesClient>() with provider { Places.createClient(instance()) }
}
