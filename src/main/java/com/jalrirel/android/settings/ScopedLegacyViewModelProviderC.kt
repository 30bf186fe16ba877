/*
 * Wraps a view-model creator as a one-argument function object. Each call builds a fresh view
 * model from the context and starts its coroutines before returning it, so callers receive an
 * already running model.
 */
package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.ralretor.LegacyViewModel

import kotlin.jvm.functions.Function1

import kotlin.jvm.internal.Lambda

class ScopedLegacyViewModelProviderC(
    val creator: (ActivityBindingContext) -> LegacyViewModel,
) : Lambda<LegacyViewModel>(1), Function1<ActivityBindingContext, LegacyViewModel> {
    override fun invoke(context: ActivityBindingContext): LegacyViewModel =
        creator(context).also { it.startCoroutines() }
}
