/*
 * Kodein module that wires the forecast stack: a Retrofit-built API, a storage, a shared cache, a
 * network repository and a composite repository, which is what callers receive when they ask for
 * IssueForecastRepository.
 */
package com.jalrirel.android.issueforecast.internal.api

import com.jalrirel.android.issueforecast.internal.api.repo.CompositeIssueForecastRepository
import com.jalrirel.android.issueforecast.internal.api.repo.DaysAgoIssueForecastStorage
import com.jalrirel.android.issueforecast.internal.api.repo.IssueForecastCache
import com.jalrirel.android.issueforecast.internal.api.repo.NetworkIssueForecastRepository
import com.jalrirel.android.issueforecast.internal.api.repo.IssueForecastRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

internal val IssueForecastApiModule = DI.Module("IssueForecastApiModule") {
    bind<IssueForecastApi>() with singleton {
        // This needs a Retrofit bound under the tag ApiRetrofit, and the generated service is
        // created once and reused.
        instance<Retrofit>(tag = "ApiRetrofit").create(IssueForecastApi::class.java)
    }

    bind<DaysAgoIssueForecastStorage>() with provider {
        // A provider binding, so each request builds a new storage, with 30 as its second
        // argument.
        DaysAgoIssueForecastStorage(instance(), 30)
    }

    // IssueForecastCache is an object, so every request gets that same instance.
    bind<IssueForecastCache>() with singleton { IssueForecastCache }

    bind<NetworkIssueForecastRepository>() with provider {
        NetworkIssueForecastRepository(instance(), instance())
    }

    // Each request builds a new composite, resolving its three arguments by type from this
    // container.
    bind<IssueForecastRepository>() with provider {
        CompositeIssueForecastRepository(
            instance(),
            instance(),
            instance()
        )
    }
}
