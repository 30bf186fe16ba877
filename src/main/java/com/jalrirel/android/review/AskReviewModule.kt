/*
 * Kodein module that binds ReviewStateStore to a single shared Impl built from two injected
 * instances, and adds a ReviewState.Adapter to the "Adapters" set through a provider, so each
 * lookup creates a new one.
 */
package com.jalrirel.android.review

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val askReviewModule = DI.Module("AskReviewModule") {
    bind<ReviewStateStore>() with singleton { ReviewStateStore.Impl(instance(), instance()) }
    inBindSet<Any>(tag = "Adapters") {
        add { provider { ReviewState.Adapter() } }
    }
}
