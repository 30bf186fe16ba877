/*
 * Wires the action-item selection screen into Kodein: an engagement tracker, a view model kept per
 * activity, and a chain of ActionItemSelectUI wrappers. Each wrapper is bound under a tag and
 * takes the previous tag as its inner UI, so a call passes from SelectVehicle to StateUpdate to
 * Engagement to Base.
 */
package com.jalrirel.android.baseactionitems.ui

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.baseactionitems.api.ActionItemsRepository
import com.jalrirel.android.baseactionitems.ui.internal.ActionItemSelectViewModel
import com.jalrirel.android.baseactionitems.ui.internal.ActionItemUIEngagementDecorator
import com.jalrirel.android.baseactionitems.ui.internal.ActionItemUISelectVehicleDecorator
import com.jalrirel.android.baseactionitems.ui.internal.ActionItemUIStateUpdateDecorator
import com.jalrirel.android.baseactionitems.ui.internal.ActionItemsEngagement
import com.jalrirel.android.baseactionitems.ui.internal.ActionItemsSelectUIImpl
import com.jalrirel.android.extensions.SimpleBlockViewModelProvider
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.session.SessionClient
import kotlinx.coroutines.Dispatchers
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

val UIModule = DI.Module("ActionItemsUIModule") {
    // A provider binding, so each lookup builds a new tracker.
    bind<ActionItemsEngagement>() with provider {
        ActionItemsEngagement.Impl(
            mixpanel = instance(),
        )
    }

    // One view model per activity, kept in the activity's ViewModelStore
    bind<ActionItemSelectViewModel>() with scoped(ActivityRetainedScope).singleton {
        // The scope context must be an AppCompatActivity; any other context fails this cast.
        val activity = context as AppCompatActivity
        // Reading value forces the lazy delegate, and the factory block runs only when the
        // activity's ViewModelStore has no instance yet.
        activity.viewModels<ActionItemSelectViewModel.Impl> {
            SimpleBlockViewModelProvider {
                val dispatcher = Dispatchers.Main
                val repository = instance<ActionItemsRepository>()
                val mixpanel = instance<Mixpanel>()
                ActionItemSelectViewModel.Impl(
                    context = dispatcher,
                    repository = repository,
                    mixpanel = mixpanel
                )
            }
        }.value
    }

    bindDecoratedActionItemSelectUI()
}

fun DI.Builder.bindDecoratedActionItemSelectUI() {
    // The base UI is one instance per activity-retained scope, so every decorator built in that
    // scope wraps the same base.
    bind<ActionItemSelectUI>(tag = "Base") with scoped(ActivityRetainedScope).singleton {
        ActionItemsSelectUIImpl(
            moshi = instance(),
        )
    }

    // Decorators use provider, so each lookup builds a new wrapper around the shared inner UI.
    bind<ActionItemSelectUI>(tag = "WithEngagement") with provider {
        ActionItemUIEngagementDecorator(
            actionItemSelectUI = instance(tag = "Base"),
            mixpanel = instance(),
        )
    }

    bind<ActionItemSelectUI>(tag = "WithStateUpdate") with provider {
        ActionItemUIStateUpdateDecorator(
            actionItemSelectUI = instance(tag = "WithEngagement"),
            repository = instance(),
        )
    }


    // requireSession is called each time this decorator is provided.
    bind<ActionItemSelectUI>(tag = "WithSelectVehicle") with provider {
        ActionItemUISelectVehicleDecorator(
            actionItemSelectUI = instance(tag = "WithStateUpdate"),
            sessionFlow = instance<SessionClient>().requireSession(),
            repository = instance(),
            selectedVehicleStore = instance()
        )
    }

    // The untagged binding is the one most callers get, and it resolves to the outermost wrapper
    // of the chain.
    bind<ActionItemSelectUI>() with provider<ActionItemSelectUI> {
        instance(tag = "WithSelectVehicle")
    }
}
