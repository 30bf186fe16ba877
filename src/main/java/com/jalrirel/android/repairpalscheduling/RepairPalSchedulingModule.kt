/*
 * Registers Kodein bindings that build the scheduling repository: a Retrofit-created SchedulingApi
 * feeds a NetworkRepairPalScheduleRepository, which is combined with a SchedulingCache in a
 * CompositeRepairPalScheduleRepository and wrapped in a RepoLoggingDecorator. Provider bindings
 * build a new object on every lookup, but the cache is a singleton, so every repository handed out
 * shares one cache. The container importing this module must also bind a Retrofit tagged
 * "ApiRetrofit", or resolving the API fails.
 */
package com.jalrirel.android.repairpalscheduling

import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.repairpalscheduling.internal.CompositeRepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.internal.NetworkRepairPalScheduleRepository
import com.jalrirel.android.repairpalscheduling.internal.RepoLoggingDecorator
import com.jalrirel.android.repairpalscheduling.internal.SchedulingApi
import com.jalrirel.android.repairpalscheduling.internal.SchedulingCache
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

/**
 * Callers import this module into their DI container, and defineModule supplies its bindings.
 */
val RepairPalSchedulingModule: DI.Module = DI.Module(name = "RepairPalSchedulingModule") { defineModule() }

private fun DI.Builder.defineModule() {
    bind<SchedulingApi>() with provider { provideSchedulingApi() }

    bind<NetworkRepairPalScheduleRepository>() with provider { provideNetworkRepository() }

    // A singleton, so cached data outlives each short-lived repository and is shared among them.
    bind<SchedulingCache>() with singleton { provideSchedulingCache() }

    // The public repository is the cached network repository wrapped with logging
    bind<RepairPalScheduleRepository>() with provider { provideRepoLoggingDecorator() }
}

private fun NoArgBindingDI<*>.provideSchedulingApi(): SchedulingApi {
    val retrofit = directDI.instance<Retrofit>(tag = "ApiRetrofit")
    return retrofit.create(SchedulingApi::class.java)
}

private fun NoArgBindingDI<*>.provideNetworkRepository(): NetworkRepairPalScheduleRepository {
    val api = directDI.instance<SchedulingApi>()
    return NetworkRepairPalScheduleRepository(api)
}

private fun NoArgBindingDI<*>.provideSchedulingCache(): SchedulingCache {
    return SchedulingCache()
}

/**
 * Each call gets the shared cache but a new network repository, so every lookup yields a fresh
 * composite over the same cache.
 */
private fun NoArgBindingDI<*>.provideRepoLoggingDecorator(): RepoLoggingDecorator {
    val cache = directDI.instance<SchedulingCache>()
    val networkRepository = directDI.instance<NetworkRepairPalScheduleRepository>()
    val compositeRepo = CompositeRepairPalScheduleRepository(cache, networkRepository)
    val logger = LogManager.getLogger()
    return RepoLoggingDecorator(compositeRepo, logger)
}
