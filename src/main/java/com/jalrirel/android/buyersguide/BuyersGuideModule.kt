/*
 * Registers the buyers-guide bindings with Kodein: one shared InspectionViewModel built from two
 * injected dependencies, and the QuestionType adapter added to the "Adapters" set.
 */
package com.jalrirel.android.buyersguide

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.inBindSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val buyersGuideModule: DI.Module = DI.Module("BuyersGuideModule") {

    bind<InspectionViewModel> {
        singleton {
            InspectionViewModel(instance(), instance())
        }
    }

    inBindSet<Any>(tag = "Adapters") {
        add {
            provider {
                QuestionType.Companion.Adapter
            }
        }
    }
}
