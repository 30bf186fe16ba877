/*
 * Registers the ask-review dependencies in a Kodein module, giving each a lifetime: per request,
 * per activity, or one shared instance.
 */
package com.jalrirel.android.askreviewui

import android.app.Activity
import com.jalrirel.android.askreviewui.internal.AskReviewEngagement
import org.kodein.di.DI
import org.kodein.di.android.AndroidComponentsWeakScope
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val AskReviewModule = DI.Module("AskReviewModule") {
    // Provider binding: each lookup builds a new engagement object.
    bind<AskReviewEngagement>() with provider {
        AskReviewEngagement(mixpanel = instance())
    }

    // one instance per activity
    bind<AskReviewUI>() with scoped<Activity>(AndroidComponentsWeakScope).singleton {
        AskReviewUI.Impl()
    }

    bind<ReviewStateStore>() with singleton {
        ReviewStateStore.Impl(
            messageBus = instance(),
            persistence = instance(),
        )
    }

    // Joins the set bound under the "Adapters" tag, so a consumer retrieving that set receives
    // this adapter alongside others.
    bind<Any>(tag = "Adapters").inSet() with provider { ReviewState.Adapter() }
}
