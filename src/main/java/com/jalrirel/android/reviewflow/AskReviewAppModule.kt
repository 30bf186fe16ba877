/*
 * Registers the review-state store as one shared instance, so its constructor subscribes to pull
 * events once per container, and adds a ReviewState adapter factory to the tagged adapter set.
 */
package com.jalrirel.android.reviewflow

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

internal val AskReviewAppModule = DI.Module(name = "AskReviewAppModule") {
    bind<ReviewStateStore>() with singleton {
        ReviewStateStore.Impl(
            messageBus = instance(),
            persistence = instance()
        )
    }
    // Contributes the ReviewState adapter factory to the shared "Adapters" set
    bind<Any>(tag = "Adapters").inSet() with provider { ReviewState.Adapter() }
}
