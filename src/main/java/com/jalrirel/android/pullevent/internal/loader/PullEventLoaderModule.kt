package com.jalrirel.android.pullevent.internal.loader

import com.jalrirel.android.pullevent.repository.LatestPull
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val PullEventLoaderModule = DI.Module(name = "PullEventLoaderModule") {
    // A provider builds a new instance on every lookup, each with its own bus subscription.
    bind<LatestPull>() with provider {
        ListeningLatestPull(
            messageBus = instance(),
            store = instance()
        )
    }

    // Separate store instances share state through the persisted list key.
    bind<LatestPullStore>() with provider {
        LatestPullStore(
            persistenceService = instance()
        )
    }
}
