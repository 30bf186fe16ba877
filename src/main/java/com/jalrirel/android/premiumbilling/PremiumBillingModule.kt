package com.jalrirel.android.premiumbilling

import com.jalrirel.android.premiumbilling.internal.PremiumStatusSessionChangeListener
import com.jalrirel.android.session.SessionChangeListener
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider

val PremiumBillingModule = DI.Module("AppBillingModule") {
    // Joins the set tagged "SessionChangeListeners"; provider builds a new listener each time that
    // set is resolved.
    bind<SessionChangeListener>(tag = "SessionChangeListeners").inSet() with provider {
        PremiumStatusSessionChangeListener(
            instance(),
            instance(),
            instance(),
        )
    }
}
