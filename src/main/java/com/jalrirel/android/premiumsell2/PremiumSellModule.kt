/*
 * Kodein module that wires up the premium-sell screen. The engagement bloat, UI type and checkout
 * strat are each parsed once from the hosting activity's launch intent and kept for the
 * activity-retained scope. The checkout strat then chooses which next-state logic is built. The
 * view model is obtained through the activity's viewModels delegate, so it is cast to
 * AppCompatActivity.
 */
package com.jalrirel.android.premiumsell2

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.premiumsell2.internal.CheckoutStrat
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell2.internal.UIType
import com.jalrirel.android.premiumsell2.internal.VmNextStateLogic
import com.jalrirel.android.premiumsell2.internal.parseCheckoutStrat
import com.jalrirel.android.premiumsell2.internal.parseEngagementBloat
import com.jalrirel.android.premiumsell2.internal.parseUIType
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.inSet
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val PremiumSellModule = DI.Module("PremiumSellModule") {
    // Reads context.intent, so this only resolves when the scope context is an activity; the
    // parsed value is then reused for the retained scope.
    bind<EngagementBloat>() with scoped(ActivityRetainedScope).singleton {
        val intent = context.intent
        intent.parseEngagementBloat(instance())
    }

    bind<UIType>() with scoped(ActivityRetainedScope).singleton {
        val intent = context.intent
        intent.parseUIType(instance())
    }

    bind<CheckoutStrat>() with scoped(ActivityRetainedScope).singleton {
        val intent = context.intent
        intent.parseCheckoutStrat(instance())
    }

    // A provider, so each lookup builds a new logic object; an ExpOneTap strat selects the one-tap
    // winback variant, and every other strat falls back to Google checkout.
    bind<VmNextStateLogic>() with provider {
        val strat: CheckoutStrat = instance()
        when (strat) {
            is CheckoutStrat.ExpOneTap -> VmNextStateLogic.OneTapWinbackImpl(
                instance(),
                strat,
                instance(),
            )
            else -> VmNextStateLogic.GoogleCheckoutImpl(instance(), strat)
        }
    }

    // The view model lives in the activity's ViewModelStore; the factory builds it from DI instances.
    bind<PremiumSellViewModel>() with scoped(ActivityRetainedScope).singleton {
        (context as AppCompatActivity).viewModels<PremiumSellViewModel.Impl>(factoryProducer = {
            SimpleBlockViewModelProvider {
                // The factory runs only when the store has no view model yet, so these five
                // dependencies are resolved at first creation.
                PremiumSellViewModel.Impl(
                    defaultViewModelDispatcher(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }
        }).value
    }

    // Both adapters join one set tagged "Adapters" and typed Any, so unrelated adapter types can
    // share it.
    bind<Any>(tag = "Adapters").inSet() with provider { UIType.Adapter }

    bind<Any>(tag = "Adapters").inSet() with provider { CheckoutStrat.Adapter }
}
