package com.jalrirel.android.latestpull

import com.jalrirel.android.latestpull.internal.LatestPullStore
import com.jalrirel.android.latestpull.internal.ListeningLatestPull
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val LatestPullModule = DI.Module("LatestPullModule") {
    // provider builds a new instance, running its init, on every retrieval; the store ignores
    // repeated reports of one pull.
    bind<LatestPull>() with provider {
        ListeningLatestPull(instance(), instance())
    }

    // Instances hold no state of their own and share data only through the persisted key.
    bind<LatestPullStore>() with provider {
        LatestPullStore(instance())
    }
}
