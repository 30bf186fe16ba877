/*
 * Registers the timeline feature's Kodein bindings, wiring a Retrofit-built API into one shared
 * repository and supplying the view model, footer binding and fallback content. Arguments resolve
 * by type through instance(), so each must be bound in the same container.
 */
package com.jalrirel.android.main.timeline

import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.extensions.activityScopedSingleton
import com.jalrirel.android.extensions.viewModel
import com.jalrirel.android.main.timeline.internal.FallbackBlogContent
import com.jalrirel.android.main.timeline.internal.TimelineApi
import com.jalrirel.android.main.timeline.internal.TimelineRepositoryImpl
import com.jalrirel.android.main.timeline.internal.TimelineViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit

val TimelineModule = DI.Module("TimelineModule") {
    bind<TimelineApi>() with provider {
        // Needs a Retrofit bound under the "ApiRetrofit" tag; provider creates a new API proxy on
        // every lookup.
        instance<Retrofit>(tag = "ApiRetrofit").create(TimelineApi::class.java)
    }

    // One repository instance serves every dependent in this container.
    bind<TimelineRepository>() with singleton {
        TimelineRepositoryImpl(instance(), instance())
    }

    bind<TimelineViewModel>() with viewModel {
        TimelineViewModel.Impl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
        )
    }

    // The "Timeline" tag lets this binding coexist with other FooterBindingUtil bindings.
    bind<FooterBindingUtil>(tag = "Timeline") with activityScopedSingleton {
        FixdTimelineFooterBindingUtil(instance(), instance())
    }

    // FixdFallbackBlogContent is an object, so every lookup yields the same instance.
    bind<FallbackBlogContent>() with provider {
        FixdFallbackBlogContent
    }
}
