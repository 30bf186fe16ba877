package com.jalrirel.android.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A ViewModel factory that builds its one view model with [block].
 */
class SimpleBlockViewModelProvider<VM : ViewModel>(private val block: () -> VM) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = block() as T
}
