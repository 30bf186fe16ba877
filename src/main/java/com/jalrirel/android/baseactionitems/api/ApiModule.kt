/*
 * Kodein module that wires the action-items API layer: a Retrofit-generated WrappedApi, a single
 * shared ActionItemsCache, a network repository, and repository and mapper bindings. Anyone asking
 * for ActionItemsRepository or ApiActionItemMapper without a tag gets the engagement-decorated
 * version.
 */
package com.jalrirel.android.baseactionitems.api

import com.jalrirel.android.baseactionitems.api.internal.ActionItemRepoEngagementDecorator
import com.jalrirel.android.baseactionitems.api.internal.ActionItemsApi
import com.jalrirel.android.baseactionitems.api.internal.ActionItemsCache
import com.jalrirel.android.baseactionitems.api.internal.ApiActionItemMapper
import com.jalrirel.android.baseactionitems.api.internal.ApiActionItemMapperEngagementDecorator
import com.jalrirel.android.baseactionitems.api.internal.CompositeActionItemsRepo
import com.jalrirel.android.baseactionitems.api.internal.NetworkActionItemRepo
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val ApiModule = DI.Module("ActionItemsApiModule") {

    bind<ActionItemsApi>() with provider {
        ActionItemsApi.Impl(instance(), instance())
    }

    // Retrieval fails unless the container also binds a Retrofit under the "ApiRetrofit" tag, and
    // each request builds a new proxy through create.
    bind<ActionItemsApi.WrappedApi>() with provider {
        instance<Retrofit>(tag = "ApiRetrofit").create(ActionItemsApi.WrappedApi::class.java)
    }

    // Because this is a singleton, every consumer in this container shares one cache, unlike the
    // provider bindings, which build a new object on each request.
    bind<ActionItemsCache>() with singleton {
        ActionItemsCache.Impl()
    }

    bind<NetworkActionItemRepo>() with provider {
        NetworkActionItemRepo(instance())
    }

    bindDecoratedActionItemRepository()
    bindDecoratedActionItemMapper()
}

// The undecorated mapper is bound under the "Base" tag; the untagged binding wraps it.
fun DI.Builder.bindDecoratedActionItemMapper() {
    bind<ApiActionItemMapper>(tag = "Base") with provider {
        ApiActionItemMapper.Impl()
    }

    bind<ApiActionItemMapper>() with provider {
        ApiActionItemMapperEngagementDecorator(instance(tag = "Base"), instance())
    }
}

// The undecorated repository is bound under the "Base" tag; the untagged binding wraps it.
fun DI.Builder.bindDecoratedActionItemRepository() {
    bind<ActionItemsRepository>(tag = "Base") with provider {
        CompositeActionItemsRepo(instance(), instance())
    }

    bind<ActionItemsRepository>() with provider {
        // The decorator asks for the "Base" binding by tag, because asking for the untagged one
        // would resolve to this same binding.
        ActionItemRepoEngagementDecorator(instance(tag = "Base"), instance())
    }
}
