/*
 * Registers the subscription dependencies with Kodein: the Retrofit instance tagged "ApiRetrofit"
 * creates the API client, NetworkRepo wraps it, and CompositeRepo joins that with the cache before
 * RepositoryLoggingWrapper adds Mixpanel. Those two outside bindings, the tagged Retrofit and
 * Mixpanel, must be supplied by another module in the graph.
 */
package com.jalrirel.android.inhousesubscription

import com.jalrirel.android.inhousesubscription.internal.InHouseSubscriptionApi
import com.jalrirel.android.inhousesubscription.internal.NetworkRepo
import com.jalrirel.android.inhousesubscription.internal.RepositoryLoggingWrapper
import com.jalrirel.android.inhousesubscription.internal.SubscriptionCache
import com.jalrirel.android.inhousesubscription.internal.CompositeRepo
import com.jalrirel.android.mixpanel.Mixpanel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val InHouseSubscriptionModule = DI.Module("InHouseSubscriptionModule") {

    bind<InHouseSubscriptionApi>() with singleton {
        val retrofit: Retrofit = instance(tag = "ApiRetrofit")
        retrofit.create(InHouseSubscriptionApi::class.java)
    }
    // A singleton, so every repository built below shares the same cache.
    bind<SubscriptionCache>() with singleton {
        SubscriptionCache()
    }
    bind<NetworkRepo>(tag = "Network") with provider {
        NetworkRepo(instance<InHouseSubscriptionApi>())
    }
    // This provider builds a new wrapper chain on each lookup; only the API client and cache are
    // reused.
    bind<InHouseSubscriptionRepository>() with provider {
        RepositoryLoggingWrapper(
            CompositeRepo(
                instance<NetworkRepo>(tag = "Network"),
                instance<SubscriptionCache>()
            ),
            instance<Mixpanel>()
        )
    }
}
