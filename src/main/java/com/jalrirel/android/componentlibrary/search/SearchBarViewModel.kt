package com.jalrirel.android.componentlibrary.search

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import androidx.lifecycle.viewModelScope

/**
 * Filters [items] by the typed search text, handed to [matches] in capitals (its callers match it against
 * their titles in capitals); a blank text keeps them all.
 */
class SearchBarViewModel<T>(
    private val items: List<T>,
    private val matches: (T, String) -> Boolean,
) : ViewModel() {
    private val _searchText = MutableStateFlow("")
    val searchText: StateFlow<String> = _searchText.asStateFlow()

    val optionsList: StateFlow<List<T>> = _searchText
        .map { text -> if (text.isBlank()) items else items.filter { matches(it, text.uppercase()) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, items)

    fun onSearchTextChange(text: String) {
        _searchText.value = text
    }
}
