/*
 * Wires billing objects into a Kodein DI module, where every binding uses provider, so each lookup
 * builds a fresh instance, and the constructor arguments resolve from bindings elsewhere in the
 * container.
 */
package com.jalrirel.android.billing

import com.jalrirel.android.billing.internal.AppBillingSessionChangeListener
import com.jalrirel.android.billing.internal.PremiumBillingSessionChangeListener
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.tracking.TrackingEndpoint
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider

val BillingModule = DI.Module("BillingModule") {
    // Both listeners use this tag with inSet(), so a lookup of the tagged set yields both, and the
    // tag string must match exactly where the set is read.
    bind<SessionChangeListener>(tag = "SessionChangeListeners").inSet() with provider {
        PremiumBillingSessionChangeListener(instance<TrackingEndpoint>(), instance())
    }
    bind<SessionChangeListener>(tag = "SessionChangeListeners").inSet() with provider {
        AppBillingSessionChangeListener(instance())
    }
    bind<PremiumVerifier>() with provider {
        PremiumVerifier.Impl()
    }
    bind<AppBillingPremiumWrapper>() with provider {
        AppBillingPremiumWrapper.Impl(instance(), instance(), instance())
    }
}
