/*
 * Holds the currently selected issue id, starting as null until setValue is called; collectors of
 * the returned flow see each new value.
 */
package com.jalrirel.android.diagnostic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SelectedIssueIdStore() {
    private val backingFlow = MutableStateFlow<Int?>(null)

    fun getValueFlow(): Flow<Int?> {
        return backingFlow
    }

    fun setValue(value: Int) {
        backingFlow.value = value
    }

    fun getCurrentValue(): Int? {
        return backingFlow.value
    }
}
