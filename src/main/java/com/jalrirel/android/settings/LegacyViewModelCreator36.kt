package com.jalrirel.android.settings

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.ralretor.LegacyViewModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LegacyViewModelCreator36(private val creator: Function1<ActivityBindingContext, LegacyViewModel>) : Lambda<LegacyViewModel>(1), Function1<ActivityBindingContext, LegacyViewModel> {
    // Creates the view model and starts its coroutines before handing it out.
    override fun invoke(context: ActivityBindingContext): LegacyViewModel {
        // also returns the instance creator built, unchanged; if creator throws, startCoroutines
        // never runs and the exception propagates.
        return creator(context).also { it.startCoroutines() }
    }
}
