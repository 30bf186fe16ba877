/*
 * Registers the Kodein binding that supplies FeaturesRepository. The locale is read from the
 * injected Context when the singleton is first created.
 */
package com.jalrirel.android.featuresfixd

import android.content.Context
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.features.FeaturesRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.with

val FixdFeaturesModule = DI.Module("FixdFeaturesModule") {
    bind<FeaturesRepository>() with singleton {
        // As a singleton, this is built once, so a later locale change does not alter its
        // features.
        FixdFeaturesRepository(
            buyPartsLink = instance(tag = "BuyPartsUrl"),
            appBilling = instance(),
            currentLocale = instance<Context>().locale,
        )
    }
}
