/*
 * Registers the Issue Forecast bindings in a Kodein module, so the repository and its
 * collaborators are built on demand from the Retrofit and other instances the enclosing container
 * supplies.
 */
package com.jalrirel.android.issueforecast

import com.jalrirel.android.issueforecast.internal.IssueForecastApi
import com.jalrirel.android.issueforecast.internal.repo.CompositeIssueForecastRepository
import com.jalrirel.android.issueforecast.internal.repo.DaysAgoIssueForecastStorage
import com.jalrirel.android.issueforecast.internal.repo.IssueForecastCache
import com.jalrirel.android.issueforecast.internal.repo.NetworkIssueForecastRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

/**
 * Kodein dependency module for the Issue Forecast feature.
 *
 * Repository chain:
 *   IssueForecastRepository (CompositeIssueForecastRepository)
 *     - NetworkIssueForecastRepository
 *     - IssueForecastCache
 *     - DaysAgoIssueForecastStorage
 */
val IssueForecastApiModule = DI.Module("IssueForecastApiModule") {
    bind<IssueForecastApi>() with singleton {
        // Needs a Retrofit bound with the "ApiRetrofit" tag; as a singleton, the generated API
        // proxy is created once per container.
        instance<Retrofit>(tag = "ApiRetrofit").create(IssueForecastApi::class.java)
    }
    bind<DaysAgoIssueForecastStorage>() with provider {
        // A provider builds a fresh storage on every lookup rather than sharing one.
        DaysAgoIssueForecastStorage(instance(), 30)
    }
    bind<IssueForecastCache>() with singleton { IssueForecastCache }
    bind<NetworkIssueForecastRepository>() with provider {
        NetworkIssueForecastRepository(instance(), instance())
    }
    // Also a provider, so each request for IssueForecastRepository constructs a new composite,
    // whose three arguments Kodein resolves by type.
    bind<IssueForecastRepository>() with provider {
        CompositeIssueForecastRepository(
            instance(),
            instance(),
            instance()
        )
    }
}
