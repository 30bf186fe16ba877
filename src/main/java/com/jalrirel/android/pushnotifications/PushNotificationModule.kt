/*
 * Registers the push notification feature's dependencies in a Kodein DI module. The API is a
 * singleton created from the Retrofit instance tagged "ApiRetrofit". The notification manager and
 * repository bindings are providers, so each lookup builds a new object. The repository resolves
 * to a Composite that combines the "Network"-tagged layer with a store of recent pushes.
 */
package com.jalrirel.android.pushnotifications

import com.jalrirel.android.pushnotifications.internal.PushNotificationApi
import com.jalrirel.android.pushnotifications.internal.PushNotificationRepository
import com.jalrirel.android.pushnotifications.internal.TokenUpdateReceiver
import androidx.core.app.NotificationManagerCompat
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val PushNotificationModule = DI.Module("PushNotificationModule") {

    bind<PushNotificationApi>() with singleton {
        // This is resolved by tag, so a Retrofit bound without the "ApiRetrofit" tag does not
        // satisfy it.
        val apiRetrofit = instance<Retrofit>(tag = "ApiRetrofit")
        apiRetrofit.create(PushNotificationApi::class.java)
    }

    bind<NotificationManagerCompat>() with provider {
        NotificationManagerCompat.from(instance())
    }

    bind<PushNotificationRepository.Network>(tag = "Network") with provider {
        PushNotificationRepository.Network(
            api = instance(),
            logger = instance()
        )
    }

    bind<PushNotificationRepository.RecentPushStore>() with provider {
        PushNotificationRepository.RecentPushStore.Impl(
            persistenceService = instance()
        )
    }

    bind<PushNotificationRepository>() with provider {
        PushNotificationRepository.Composite(
            network = instance(tag = "Network"),
            recentPushStore = instance()
        )
    }

    // Eager dependencies

    // Application-lifecycle scoped: the singleton is started as soon as it is created
    bind<TokenUpdateReceiver>(tag = "EagerDependencies") with singleton {
        // onApplicationStarted runs once, when the singleton is first resolved, and later lookups
        // reuse that started instance.
        TokenUpdateReceiver(deviceClient = instance()).also { it.onApplicationStarted() }
    }
}
