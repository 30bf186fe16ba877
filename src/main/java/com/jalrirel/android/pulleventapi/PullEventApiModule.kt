/*
 * Registers the Kodein bindings for pull events: one PullEventApi built from the Retrofit instance
 * tagged ApiRetrofit, a repository that pairs network access with a cache, and
 * FallbackEnumAdapterFactory added to the Adapters set.
 */
package com.jalrirel.android.pulleventapi

import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.pulleventapi.internal.CompositePullEventRepository
import com.jalrirel.android.pulleventapi.internal.FallbackEnumAdapterFactory
import com.jalrirel.android.pulleventapi.internal.NetworkPullEventRepository
import com.jalrirel.android.pulleventapi.internal.PullEventApi
import com.jalrirel.android.pulleventapi.internal.PullEventCache
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.create

val pullEventApiModule = DI.Module(name = "PullEventApiModule") {
    bind<PullEventApi>() with singleton { instance<Retrofit>(tag = "ApiRetrofit").create<PullEventApi>() }
    // Each lookup builds a new composite and network repository, but all of them share the one
    // singleton PullEventCache, so cached data outlives any single repository.
    bind<PullEventRepository>() with provider {
        CompositePullEventRepository(instance<NetworkPullEventRepository>(), instance<PullEventCache>())
    }
    bind<NetworkPullEventRepository>() with provider {
        NetworkPullEventRepository(instance<PullEventApi>(), instance<GraphQlClient>())
    }
    bind<PullEventCache>() with singleton { PullEventCache() }
    inBindSet<Any>(tag = "Adapters") {
        add { provider { FallbackEnumAdapterFactory } }
    }
}
