/*
 * Wires push notifications into DI: one Retrofit-made API per container, and a repository that
 * pairs network calls with a local store of recent pushes.
 */
package com.jalrirel.android.pushnotificationapi

import com.jalrirel.android.pushnotificationapi.internal.CompositeRepo
import com.jalrirel.android.pushnotificationapi.internal.NetworkRepo
import com.jalrirel.android.pushnotificationapi.internal.PushNotificationApi
import com.jalrirel.android.pushnotificationapi.internal.RecentPushStore
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

/** The push API (REST `push_notifications/{id}`) behind [PushNotificationRepository], the recent pushes kept on the phone. */
val PushNotificationApiModule = DI.Module("PushNotificationApiModule") {
    // Built once per container from the Retrofit instance tagged "ApiRetrofit", which must be
    // bound in the same container.
    bind<PushNotificationApi>() with singleton { instance<Retrofit>(tag = "ApiRetrofit").create(PushNotificationApi::class.java) }
    // A provider, so each lookup builds a new CompositeRepo with its own NetworkRepo and
    // RecentPushStore.Impl.
    bind<PushNotificationRepository>() with provider {
        CompositeRepo(NetworkRepo(instance()), RecentPushStore.Impl(instance()))
    }
}
