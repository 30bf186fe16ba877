package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.extensions.ActivityBindingContext
import com.jalrirel.android.framework.viewmodel.ViewModel

// Creates the view model and starts its coroutines right away.
class ViewModelStarter(private val creator: (ActivityBindingContext) -> ViewModel) : (ActivityBindingContext) -> ViewModel {
    /**
     * Every call builds a fresh model; nothing here caches one per scope.
     */
    override fun invoke(scope: ActivityBindingContext): ViewModel {
        val model = creator(scope)
        // Started before returning, so callers never get a model with unstarted coroutines.
        model.startCoroutines()
        return model
    }
}
