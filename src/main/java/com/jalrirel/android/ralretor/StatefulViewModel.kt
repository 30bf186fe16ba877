package com.jalrirel.android.ralretor

/**
 *  Allows the state of this viewModel to be changed
 */
interface StatefulViewModel<S: Any>: Stateful<S> {
    fun setState(state: S)
    /**
     * LegacyViewModel.close calls this, which completes the state stream.
     */
    fun closeState()
}
