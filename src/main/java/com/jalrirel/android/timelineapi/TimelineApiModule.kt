/*
 * Kodein bindings that create the timeline API from a tagged Retrofit and supply one shared
 * repository.
 */
package com.jalrirel.android.timelineapi

import com.jalrirel.android.timelineapi.internal.TimelineApi
import com.jalrirel.android.timelineapi.internal.TimelineRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val TimelineApiModule = DI.Module("TimelineApiModule") {
  // The provider rebuilds the proxy on each lookup and needs a Retrofit tagged "ApiRetrofit" bound
  // in the same container.
  bind<TimelineApi>() with provider { instance<Retrofit>("ApiRetrofit").create(TimelineApi::class.java) }
  // One instance per container, with both constructor arguments resolved by type.
  bind<TimelineRepository>() with singleton { TimelineRepositoryImpl(instance(), instance()) }
}
