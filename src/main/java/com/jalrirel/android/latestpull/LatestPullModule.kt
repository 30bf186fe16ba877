package com.jalrirel.android.latestpull

import com.jalrirel.android.latestpull.internal.LatestPullStore
import com.jalrirel.android.latestpull.internal.ListeningLatestPull
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val LatestPullModule = DI.Module("LatestPullModule") {
    // A singleton builds one instance, so there is a single bus subscription.
    bind<LatestPull>() with singleton {
        ListeningLatestPull(instance(), instance())
    }

    // Instances hold no state of their own and share data only through the persisted key.
    bind<LatestPullStore>() with provider {
        LatestPullStore(instance())
    }
}
