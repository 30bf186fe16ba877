/*
 * Sets up Kodein bindings for the timeline: a tagged footer binding util and a provider for
 * fallback blog content.
 */
package com.jalrirel.android.main.timeline

import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.main.timeline.internal.FallbackBlogContent
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val FixdTimelineModule = DI.Module("FixdTimelineModule") {

    // One footer binding util per activity
    bind<FooterBindingUtil>(tag = "Timeline") with activityScopedSingleton {
        // Each instance() is resolved by the type of the matching constructor parameter.
        SharedFixdCraftsmanTimelineFooterBindingUtil(
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<FallbackBlogContent>() with provider {
        // The provider always hands back this same object.
        FixdFallbackBlogContent
    }
}
