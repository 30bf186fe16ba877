// Part of the billing stand-ins (see RevenueCatStandIn.kt, PlayBillingStandIn.kt): a store's state
// lasts for one start of the app under Robolectric, so each test starts with a fresh store.
package com.jalrirel.android.stubs.billing

import org.robolectric.RuntimeEnvironment

/** The value that [make] gives, made anew for each start of the app. */
internal class PerAppStart<T : Any>(private val make: () -> T) {
    private var owner: Any? = null
    private var current: T = make()

    val value: T
        get() = RuntimeEnvironment.getApplication().let { app ->
            if (owner !== app) {
                current = make()
                owner = app
            }
            current
        }
}
