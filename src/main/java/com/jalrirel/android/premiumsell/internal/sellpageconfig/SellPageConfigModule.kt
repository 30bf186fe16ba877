/*
 * Wires the sell page configuration into Kodein. The request is parsed once per activity scope and
 * shared, while both variant classes are rebuilt on each lookup and receive that shared request.
 */
package com.jalrirel.android.premiumsell.internal.sellpageconfig

import com.jalrirel.android.premiumsell.SellPageRequest
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val SellPageConfigModule = DI.Module("SellPageConfigModule") {
    // One request per activity, parsed from the activity's launch intent
    bind<SellPageRequest>() with activityScopedSingleton {
        SellPageRequest.parseFromIntent(context.intent, instance())
    }
    bind<ContentOptimizationVariant>() with provider { ContentOptimizationVariant(instance()) }
    // The three instance() calls resolve the request, the content optimization and the AB tester,
    // in constructor order.
    bind<SellPageVariantProvider>() with provider { SellPageVariantProvider.Impl(instance(), instance(), instance()) }
}
