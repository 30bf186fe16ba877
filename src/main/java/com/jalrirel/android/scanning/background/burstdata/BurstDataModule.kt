/*
 * Dependency-injection wiring for burst data uploads. The enabled module derives the upload base
 * URL from the server override store and builds the API from the shared API Retrofit and OkHttp
 * client. Both are copied through newBuilder, so these timeouts apply only to these calls. The
 * disabled module binds a repository that does nothing.
 */
package com.jalrirel.android.scanning.background.burstdata

import com.jalrirel.android.coreModule
import com.jalrirel.android.store.ServerOverrideStore
import com.jalrirel.android.store.baseUrl
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

val EnabledBurstDataModule = DI.Module("EnabledBurstDataModule") {
    importOnce(coreModule)

    // The burst data routes are absolute (/api/...), so their base is the API server itself.
    bind<String>(tag = "backgroundDataUrl") with provider { "${instance<ServerOverrideStore>().baseUrl}/" }

    // A provider rather than a singleton, so each lookup constructs a new Enabled repository
    // around the singleton API.
    bind<BurstDataRepository>() with provider {
        BurstDataRepository.Enabled(instance(), instance())
    }

    bind<BackgroundDataApi>() with singleton {
        instance<Retrofit>(tag = "ApiRetrofit").newBuilder()
                .client(instance<OkHttpClient>(tag = "ApiClient").newBuilder()
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build())
                .baseUrl(instance<String>(tag = "backgroundDataUrl"))
                .build()
                .create(BackgroundDataApi::class.java)
    }
}

private val DisabledBurstDataModule = DI.Module("DisabledBurstDataModule") {
    bind<BurstDataRepository>() with provider {
        BurstDataRepository.Disabled
    }
}
