package com.jalrirel.android.componentlibrary.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A reusable, type-safe search bar component for Jetpack Compose using Material 3.
 *
 * This composable provides a search input field that always stays collapsed. It is driven by a
 * [SearchBarViewModel], which encapsulates the search logic and state.
 *
 * @param T The type of the search result items. The composable is not tied to a specific type.
 * @param viewModel The [SearchBarViewModel] that manages the search logic and state.
 * @param modifier The [Modifier] to be applied to the search bar, allowing for layout customization.
 * @param tonalElevation Shadow elevation of the search bar; defaults to [SearchBarDefaults.TonalElevation].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> GenericSearchBar(
    viewModel: SearchBarViewModel<T>,
    modifier: Modifier = Modifier,
    tonalElevation: Dp = SearchBarDefaults.TonalElevation,
) {
    // Collect the search text from the ViewModel as a Compose state
    val searchText by viewModel.searchText.collectAsState()

    // An Int here is a percentage of the shorter side, so a 56dp-high bar gets 5.6dp corners.
    val shape = RoundedCornerShape(10)

    val containerColor = MaterialTheme.colorScheme.surfaceContainer

    val colors = SearchBarDefaults.colors(containerColor = containerColor)

    // The bar and its input field both pass expanded = false with a no-op onExpandedChange, so the
    // bar never opens and the empty content never shows. Pressing search sends the current text
    // back through onSearchTextChange rather than a separate action. The tonalElevation parameter
    // is applied as shadow elevation, and tonal elevation itself stays 0.dp.
    SearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                query = searchText,
                onQueryChange = viewModel::onSearchTextChange,
                onSearch = viewModel::onSearchTextChange,
                expanded = false, // Always collapsed
                onExpandedChange = { },
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = { Icon(imageVector = Icons.Rounded.Search, contentDescription = null, tint = Color(0xFF879299)) },
            )
        },
        expanded = false, // Always collapsed
        onExpandedChange = { },
        modifier = modifier,
        shape = shape,
        colors = colors,
        tonalElevation = 0.dp,
        shadowElevation = tonalElevation,
        content = { },
    )
}
