/*
 * Wires the action-items repository chain into a Kodein module: a Retrofit-built API feeds the
 * network repo, which is combined with the cache into the "BaseImpl" repository, and the untagged
 * binding wraps that in a logging decorator. Callers asking for ActionItemsRepository without a
 * tag get the decorated chain, while the tags only route lookups inside this module.
 */
package com.jalrirel.android.actionitems

import com.jalrirel.android.actionitems.internal.ActionItemsApi
import com.jalrirel.android.actionitems.internal.ActionItemsCache
import com.jalrirel.android.actionitems.internal.CompositeActionItemsRepo
import com.jalrirel.android.actionitems.internal.LoggingRepoDecorator
import com.jalrirel.android.actionitems.internal.NetworkActionItemRepo
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

/**
 * Dependency injection module for action items.
 */
val ActionItemsModule = DI.Module(name = "ActionItemsModule") {
    bind<ActionItemsApi>() with provider {
        instance<Retrofit>(tag = "ApiRetrofit").create(ActionItemsApi::class.java)
    }
    // Singleton, so each composite created by the providers below shares one cache.
    bind<ActionItemsCache>() with singleton { ActionItemsCache.Impl() }
    bind<NetworkActionItemRepo>(tag = "Network") with provider { NetworkActionItemRepo(instance()) }
    bind<ActionItemsRepository>(tag = "BaseImpl") with provider {
        CompositeActionItemsRepo(
            cache = instance(),
            remote = instance(tag = "Network")
        )
    }
    bind<ActionItemsRepository>() with provider {
        LoggingRepoDecorator(
            wrapped = instance(tag = "BaseImpl"),
            logger = instance()
        )
    }
}
