/*
 * Wires the Places SDK for dependency injection: it keeps the API key as a tagged constant and
 * initializes the SDK with the Context and that key once the container is ready.
 */
package com.jalrirel.android.main.logbook.places

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.with

val PlacesLogbookModule = DI.Module(name = "PlacesLogbookModule") {

    constant(tag = "PlacesApiKey") with "YOUR_PLACES_API_KEY"

    onReady {
        Places.initialize(instance<Context>(), instance<String>(tag = "PlacesApiKey"))
    }

    // These are providers, so each lookup creates a new client and a new Impl wrapping it.
    bind<PlacesClient>() with provider {
        Places.createClient(instance<Context>())
    }

    bind<PlacesLogbookClient>() with provider {
        PlacesLogbookClient.Impl(instance())
    }
}
