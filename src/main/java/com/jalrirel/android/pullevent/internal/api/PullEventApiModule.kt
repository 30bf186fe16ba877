/*
 * Wires the pull-event data layer into Kodein DI and resolves the repository interface to a
 * composite over network, cache and storage sources. Providers rebuild the wrappers on each
 * request, while the API client and both caches are singletons shared by every composite.
 */
package com.jalrirel.android.pullevent.internal.api

import com.jalrirel.android.pullevent.repository.PullEventRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val PullEventApiModule = DI.Module("PullEventApiModule") {

    // This is a singleton, so the Retrofit proxy is created once from the Retrofit bound under the
    // "ApiRetrofit" tag.
    bind<PullEventApi>() with singleton {
        instance<Retrofit>("ApiRetrofit").create(
            PullEventApi::class.java
        )
    }

    bind<PullEventRepository>() with provider {
        CompositePullEventRepository(
            instance<NetworkPullEventRepository>(),
            instance<PullEventCache>(),
            instance<PullEventStorage>()
        )
    }

    // The untyped instance() calls are resolved by the constructor's parameter types.
    bind<NetworkPullEventRepository>() with provider {
        NetworkPullEventRepository(
            instance(),
            instance()
        )
    }

    bind<PullEventCache>() with provider {
        PullEventCache(
            instance<PullEventAndIssueCache>(),
            instance<ProblemCache>()
        )
    }

    // These singletons keep cached entries alive across the fresh PullEventCache wrappers that the
    // provider above creates.
    bind<PullEventAndIssueCache>() with singleton {
        PullEventAndIssueCache()
    }

    bind<ProblemCache>() with singleton {
        ProblemCache()
    }

    bind<PullEventStorage>() with provider {
        PullEventStorage(
            instance<LatestPullEventStorage>(),
            instance<ProblemStorage>()
        )
    }

    bind<LatestPullEventStorage>() with provider {
        LatestPullEventStorage(
            instance()
        )
    }

    bind<ProblemStorage>() with provider {
        ProblemStorage(
            instance()
        )
    }

}
