/*
 * Registers the review flow's bindings in a Kodein module, pulling persistence, messaging,
 * tracking and Context from elsewhere in the DI graph. The store is shared app-wide, while the
 * presenter lives once per activity-retained scope.
 */
package com.jalrirel.android.reviewflow

import android.content.Context
import android.net.Uri
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.eagerSingleton
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val ReviewFlowModule = DI.Module("ReviewFlowModule") {
    bind<Any>(tag = "Adapters").inSet() with provider { ReviewState.Adapter() }

    // Created eagerly and started as soon as the binding is resolved
    bind<ReviewStateStore>() with eagerSingleton {
        ReviewStateStore.Impl(
            persistence = instance(),
            messageBus = instance(),
        ).also { it.onApplicationStarted() }
    }

    // Provider binding, so every lookup builds a fresh AskReviewEngagement.
    bind<AskReviewEngagement>() with provider {
        AskReviewEngagement(
            trackingEndpoint = instance(),
        )
    }

    bind<Uri>(tag = "LeaveReviewUri") with provider {
        Uri.parse("market://details?id=${instance<Context>().packageName}")
    }

    // The same presenter is reused until the activity-retained scope ends, across configuration
    // changes.
    bind<ReviewFlowPresenter>() with scoped(ActivityRetainedScope).singleton {
        ReviewFlowPresenter()
    }
}
