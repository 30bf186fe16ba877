/*
 * Kodein module that binds ReviewStateStore to one shared Impl and adds a ReviewState.Adapter to
 * the tagged Any set.
 */
package com.jalrirel.android.mainactivity.askreview

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val AskReviewModule = DI.Module("AskReviewModule", init = {
    bind<ReviewStateStore>() with singleton {
        // Both constructor arguments are resolved from the container by type.
        ReviewStateStore.Impl(instance(), instance())
    }

    // Contributes the adapter to the shared "Adapters" set
    bind<Any>(tag = "Adapters").inSet() with provider {
        // Being a provider, it builds a new Adapter on each retrieval.
        ReviewState.Adapter()
    }
})
