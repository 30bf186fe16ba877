/*
 * Registers the loader with Kodein: LatestPull resolves to one shared ListeningLatestPull, and
 * LatestPullStore is built again on each request.
 */
package com.jalrirel.android.pullevent.internal.loader

import com.jalrirel.android.pullevent.repository.LatestPull
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val PullEventLoaderModule = DI.Module(name = "PullEventLoaderModule") {
    // A singleton builds one instance, so there is a single bus subscription.
    bind<LatestPull>() with singleton {
        ListeningLatestPull(
            messageBus = instance(),
            store = instance()
        )
    }

    // Separate store instances see the same data because each one reads and writes the same
    // persistence key.
    bind<LatestPullStore>() with provider {
        LatestPullStore(
            persistenceService = instance()
        )
    }
}
