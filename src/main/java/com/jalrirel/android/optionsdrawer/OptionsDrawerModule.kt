/*
 * Declares the dependency bindings for the options drawer. The view model comes from a Multiton in
 * the activity-retained scope, keyed by an activity and an argument map, so a repeated key returns
 * the stored instance. Each new view model gets an "AppVersion" instance, the session from
 * requireSession() and one more injected instance, and its coroutines start before it is returned.
 * The engagement object is bound separately.
 */
package com.jalrirel.android.optionsdrawer

import android.app.Activity
import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.optionsdrawer.engagement.OptionsDrawerEngagement
import com.jalrirel.android.optionsdrawer.viewmodels.DefaultOptionsDrawerLegacyViewModel
import com.jalrirel.android.optionsdrawer.viewmodels.OptionsDrawerViewModel
import com.jalrirel.android.session.requireSession
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.Multiton
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.type.generic
import org.kodein.di.android.ActivityRetainedScope

val OptionsDrawerModule = DI.Module("OptionsDrawerModule") {
    // Builds the view model without starting it; startedViewModelCreator wraps this and adds the
    // coroutine start.
    val viewModelCreator: ActivityBindingContext.() -> DefaultOptionsDrawerLegacyViewModel = {
        DefaultOptionsDrawerLegacyViewModel(instance("AppVersion"), requireSession(), instance())
    }
    // Coroutines of the view model start as soon as it is created
    val startedViewModelCreator: ActivityBindingContext.() -> DefaultOptionsDrawerLegacyViewModel = {
        viewModelCreator(this).also { it.startCoroutines() }
    }

    // One view model per activity and argument map
    bind<OptionsDrawerViewModel>() with Multiton(
        ActivityRetainedScope,
        generic<Activity>(),
        true,
        generic<Map<String, Any>>(),
        generic<DefaultOptionsDrawerLegacyViewModel>(),
        null,
        true
    ) { arguments -> startedViewModelCreator(ActivityBindingContext(this, arguments)) }

    // A provider binding creates a new engagement object on every retrieval, unlike the cached
    // view model above.
    bind<OptionsDrawerEngagement>() with provider {
        OptionsDrawerEngagement(instance())
    }
}
