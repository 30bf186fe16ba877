/*
 * Shows a dialog that lets the user pick one item from a list, optionally narrowed by a
 * case-insensitive text search, and passes the chosen item to onSave when the submit button is
 * pressed. The composable creates a private view model keyed on the items list. The search bar
 * writes into that view model's search text, and the view model combines the text with the items
 * to produce the filtered list that the LazyColumn shows. The selection is kept in local Compose
 * state apart from the filtering, so a selected item stays selected even while it is filtered out
 * of view.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * A dialog for displaying a list of options to user and returns the selected option when the user clicks the button.
 *
 * @param onDismiss Callback function invoked when the dialog is dismissed.
 * @param title The title of the dialog.
 * @param onSave Callback function invoked when an option is selected and the button is clicked.
 * @param initialItem The initially selected item.
 * @param items The list of items to be displayed as options.
 * @param searchable Whether to display a search bar
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> GenericListPickerDialog(
    onDismiss: () -> Unit,
    title: String,
    onSave: (T) -> Unit,
    initialItem: T,
    items: List<T>,
    searchable: Boolean = false
) {

    // The view model is built directly inside remember rather than through a ViewModelStore, so it
    // lives only as long as this composition. A new one, with the search text reset to empty, is
    // created only when items stops being equal to the previous list.
    val searchBarViewModel: SearchBarViewModel<T> = remember(items) { SearchBarViewModel(items) }
    // Nothing else clears a view model made this way, so its scope is cancelled here. Because the
    // effect is keyed on the instance, replacing the view model also stops the old stateIn
    // collection.
    DisposableEffect(searchBarViewModel) {
        onDispose { searchBarViewModel.viewModelScope.cancel() }
    }
    val searchText by searchBarViewModel.searchText.collectAsStateWithLifecycle()
    val optionsList by searchBarViewModel.optionsList.collectAsStateWithLifecycle()
    // This is remembered without a key, so it survives a change of items and may hold a value no
    // longer in the list. Null means nothing is selected and disables the submit button.
    var selectedItem by remember { mutableStateOf<T?>(initialItem) }

    InfoDialog(
        onDismiss = onDismiss,
        title = title,
        content = {
            // Options selector
            Column {

                // Without the search bar, the search text stays empty and optionsList is always
                // the full items list.
                if (searchable) {
                    // Active is fixed to false and onActiveChange ignores requests, so the bar
                    // never expands and its empty content slot is unused. Query and onSearch both
                    // just forward the raw text.
                    SearchBar(
                        query = searchText,
                        onQueryChange = { searchBarViewModel.onSearchTextChange(it) },
                        onSearch = { searchBarViewModel.onSearchTextChange(it) },
                        active = false,
                        onActiveChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Dimensions.SMALL_PADDING,
                                top = 0.dp,
                                end = Dimensions.SMALL_PADDING,
                                bottom = Dimensions.SMALL_PADDING
                            ),
                        leadingIcon = {
                            Icon(imageVector = Icons.Rounded.Search, contentDescription = null)
                        },
                        shape = RoundedCornerShape(10),
                        colors = SearchBarDefaults.colors(containerColor = Color(0xFFE9EFF1))
                    ) {}
                    HorizontalDivider(color = Color(0xFFE9EFF1))
                }

                // The list is limited to a third of the screen height.
                var configuration = LocalConfiguration.current

                // The value is in dp, so on a 900 dp tall screen the list is capped at 300 dp and
                // any longer list scrolls inside it.
                val screenHeight = configuration.screenHeightDp

                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = Dimensions.STANDARD_PADDING)
                        .heightIn(
                            max = screenHeight.dp / 3
                        )
                ) {
                    // The spacers are list items rather than padding, so they scroll with the
                    // options at the top and the bottom.
                    item {
                        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                    }
                    // The index is ignored and selection is compared with ==, so equal items in
                    // the list all highlight together. Tapping the selected item clears the
                    // selection instead of keeping it.
                    itemsIndexed(optionsList) { _, item ->
                        GenericSurface(
                            modifier = Modifier.clip(RoundedCornerShape(10)),
                            onClick = {
                                selectedItem = if (selectedItem == item) null else item
                            }
                        ) {
                            // A single selectedItem == item check drives the text colour, the
                            // icon, its tint and the container colour. These must stay in step or
                            // a row would look half selected.
                            ListItem(
                                headlineContent = {
                                    Text(
                                        text = item.toString(),
                                        color = if (selectedItem == item) Color.White else Color(0xFF3C444F)
                                    )
                                },
                                trailingContent = {
                                    Icon(
                                        imageVector = if (selectedItem == item) Icons.Rounded.Done else Icons.Rounded.Cancel,
                                        contentDescription = null,
                                        tint = if (selectedItem == item) Color.White else Color(0xFF3C444F)
                                    )
                                },
                                colors = ListItemDefaults.colors(if (selectedItem == item) Color(0xFF25AE4E) else Color.Transparent)
                            )
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                    }
                }

                HorizontalDivider(color = Color(0xFFE9EFF1))

                // Submit button for the dialog
                GenericButton(
                    text = stringResource(id = R.string.submit),
                    onClick = {
                        selectedItem?.let {
                            // The button is enabled only when an item is selected, and this lambda
                            // does not call onDismiss. Closing the dialog after saving is left to
                            // the caller.
                            onSave(it)
                        }
                    },
                    enabled = selectedItem != null,
                    backgroundColor = Color(0xFF25AE4E),
                    modifier = Modifier.padding(vertical = Dimensions.STANDARD_PADDING)
                )
            }
        }
    )
}

// ViewModel class that handles search text changes and filters the options
private class SearchBarViewModel<T> (
    items: List<T>
): ViewModel() {
    // Backing property to avoid state updates from other classes
    private val _searchText = MutableStateFlow("")

    // The UI collects from this StateFlow to get its state updates
    val searchText = _searchText.asStateFlow()

    /**
     * The items flow is never written after construction, so combine re-emits only when the search
     * text changes.
     */
    private val _optionsList = MutableStateFlow(items)
    /**
     * An empty or whitespace-only query returns the list unchanged. Otherwise it keeps items whose
     * toString contains the trimmed query, ignoring case; for example " ap " matches "Apple"
     * because "APPLE" contains "AP". WhileSubscribed(5000) keeps filtering alive for five seconds
     * after the last collector stops. The initial value is the unfiltered list.
     */
    val optionsList = searchText
        .combine(_optionsList) { text, options ->
            if (text.isBlank()) {
                options
            } else {
                options.filter {
                    it.toString().uppercase().contains(
                        text.trim().uppercase()
                    )
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = _optionsList.value
        )

    /**
     * The text is stored untrimmed so the field shows exactly what was typed. Trimming happens
     * only inside the filter.
     */
    fun onSearchTextChange(text: String) {
        _searchText.value = text
    }
}
