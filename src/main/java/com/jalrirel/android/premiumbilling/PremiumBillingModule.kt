/*
 * Adds PremiumStatusSessionChangeListener to the set of SessionChangeListener bindings tagged
 * "SessionChangeListeners", so whatever injects that tagged set receives it alongside the set's
 * other members.
 */
package com.jalrirel.android.premiumbilling

import com.jalrirel.android.premiumbilling.internal.PremiumStatusSessionChangeListener
import com.jalrirel.android.session.SessionChangeListener
import kotlinx.coroutines.Dispatchers
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider

val PremiumBillingModule = DI.Module("PremiumBillingModule") {
    // provider builds a new listener on each retrieval instead of sharing one instance. The two
    // instance() arguments are resolved by type from the container.
    bind<SessionChangeListener>(tag = "SessionChangeListeners").inSet() with provider {
        PremiumStatusSessionChangeListener(
            // no CoroutineDispatcher is bound; the status is loaded off the main thread
            Dispatchers.IO,
            instance(),
            instance(),
        )
    }
}
