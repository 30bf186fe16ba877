/*
 * Kodein module that wires the billing components together, with each constructor argument
 * resolved from the container by type. Every binding is a singleton, so all consumers share one
 * instance. Only AppBilling is eager; the other bindings are built on first request.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.internal.AppBillingImpl
import com.jalrirel.android.appbilling.internal.GoogleBillingWrapper
import com.jalrirel.android.appbilling.internal.GooglePurchaseStore
import com.jalrirel.android.logger.LogManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.eagerSingleton
import org.kodein.di.instance
import org.kodein.di.singleton

val appBillingModule =
    DI.Module("AppBillingModule") {
        bind<GoogleBillingWrapper>() with
            singleton {
                // The logger comes from LogManager directly rather than from the container; the
                // other three arguments are looked up by type.
                GoogleBillingWrapper(instance(), LogManager.getLogger(), instance(), instance())
            }
        // Created as soon as the container is built and notified that the application has started.
        bind<AppBilling>() with
            eagerSingleton {
                // Each of these seven arguments must have a matching binding, or resolving this
                // eager singleton fails when the container is built.
                AppBillingImpl(instance(), instance(), instance(), instance(), instance(), instance(), instance())
                    .also { it.onApplicationStarted() }
            }
        bind<UpselleryCheckout>() with
            singleton {
                UpselleryCheckout(LogManager.getLogger(), instance())
            }
        bind<GooglePurchaseStore>() with
            singleton {
                GooglePurchaseStore(instance())
            }
    }
