package com.jalrirel.android.componentlibrary.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.FIXDTheme
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.componentlibrary.GenericSurface
import com.jalrirel.android.componentlibrary.R
import com.jalrirel.android.componentlibrary.search.GenericSearchBar
import com.jalrirel.android.componentlibrary.search.SearchBarViewModel
import java.util.Locale

/**
 * A customizable dialog component that displays a list of items from which a user can select
 * one or multiple options. The dialog supports displaying items with custom icons, titles,
 * and optionally includes a search bar for filtering the list.
 *
 * @param onDismiss Callback to be invoked when the dialog is dismissed.
 * @param title The title to display at the top of the dialog.
 * @param mode Determines whether the user can pick a single item or multiple items.
 * @param items The list of items to be displayed and from which to pick.
 * @param searchable Indicates whether the dialog should include a search bar. Default is `false`.
 * @param getIcon A function that provides an icon [ImageVector] for each item. Default is `null`.
 * @param getTitle A function that maps an item to a string title. Default is `null`.
 * @param getResTitle A function that maps an item to a string resource ID for the title. Default is `null`.
 *
 * Example usage:
 *
 * ```
 * GenericListPickerDialog(
 *     onDismiss = { /* Handle dialog dismissal */ },
 *     title = "Select an Item",
 *     mode = PickerMode.SingleMode(
 *         initialItem = null,
 *         callback = { selectedItem -> /* Handle selected item */ }
 *     ),
 *     items = listOf("Option 1", "Option 2", "Option 3"),
 *     searchable = true,
 *     getIcon = { item -> ImageVector.vectorResource(id = R.drawable.ic_example_icon) }, // Use drawable resource as vector icon
 *     getTitle = { item -> item }, // Return string directly for the title
 *     getResTitle = null
 * )
 * ```
 *
 * @see PickerMode
 */
@Composable
fun <T> GenericListPickerDialog(
    onDismiss: () -> Unit,
    title: String,
    mode: PickerMode<T>,
    items: List<T>,
    searchable: Boolean = false,
    getIcon: (@Composable (item: T) -> ImageVector)? = null,
    getTitle: ((T) -> String?)? = null,
    getResTitle: ((T) -> Int)? = null
) {
    val context = LocalContext.current

    //region Search
    val searchBarViewModel = remember {
        // Built once because remember has no keys, so later changes to items, getTitle or
        // getResTitle don't reach the search. The title is resolved in the same order as the
        // headline: getTitle, then getResTitle, then toString(). The title is uppercased with
        // Locale.ROOT and compared case-sensitively.
        SearchBarViewModel(
            items = items,
            matches = { item, searchText ->
                val title = getTitle?.invoke(item) ?: getResTitle?.invoke(item)?.let {
                    // The matcher is not composable, so the string is read from context here
                    // rather than through stringResource.
                    context.getString(it)
                } ?: item.toString()

                title.uppercase(Locale.ROOT).contains(searchText, ignoreCase = false)
            }
        )
    }
    // Only rows matching the search are shown, but selectedItems still holds items the filter
    // hides, and Submit sends those too.
    val optionsList by searchBarViewModel.optionsList.collectAsState()
    //endregion

    val selectedItems = remember {
        // Read only on first composition because remember has no keys, so a later mode or initial
        // selection is ignored. The snapshot list makes add and remove recompose the rows and the
        // Submit enabled state.
        val result = mutableStateListOf<T>()

        // A null initialItem in SingleMode leaves the list empty, which keeps Submit disabled
        // until a tap.
        when (mode) {
            is PickerMode.MultipleMode -> result.addAll(mode.initialItems)
            is PickerMode.SingleMode -> mode.initialItem?.also { result.add(it) }
        }
        result
    }

    FIXDTheme {
        InfoDialog(
            onDismiss = onDismiss,
            title = title
        ) {
            Column {
                val screenHeightDp = LocalConfiguration.current.screenHeightDp

                if (searchable) {
                    GenericSearchBar(
                        viewModel = searchBarViewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = Dimensions.SMALL_PADDING,
                                top = 0.dp,
                                end = Dimensions.SMALL_PADDING,
                                bottom = Dimensions.SMALL_PADDING
                            )
                    )

                    GenericHorizontalDivider(color = MaterialTheme.colorScheme.onSurface)
                }

                // the list takes a third of the screen height
                val listHeight = (screenHeightDp.toFloat() / 3).dp
                // The height is fixed at a third of the screen whatever the item count. For
                // example, a 900dp screen gives a 300dp list, scrolling when rows exceed it.
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = Dimensions.STANDARD_PADDING)
                        .height(listHeight)
                ) {
                    // Gap above the first row. It matches the bottom padding each row carries.
                    item {
                        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                    }

                    // Selection is found by equals, so equal duplicates in items show and toggle
                    // as one selection.
                    itemsIndexed(optionsList) { _, item ->
                        val isSelected = selectedItems.contains(item)

                        //#region Row
                        GenericSurface(
                            modifier = Modifier
                                .padding(
                                    bottom = Dimensions.SMALL_PADDING
                                )
                                .clip(RoundedCornerShape(10)),
                            onClick = {
                                if (isSelected) {
                                    // Tapping a selected row clears it in both modes, so
                                    // SingleMode can end with nothing selected and Submit
                                    // disabled.
                                    selectedItems.remove(item)
                                } else {
                                    when (mode) {
                                        is PickerMode.MultipleMode -> {
                                            selectedItems.add(item)
                                        }

                                        is PickerMode.SingleMode -> {
                                            // Clearing before adding keeps at most one item
                                            // selected in SingleMode.
                                            selectedItems.clear()
                                            selectedItems.add(item)
                                        }
                                    }
                                }
                            }
                        ) {
                            ListItem(
                                //#region Text
                                headlineContent = {
                                    Text(
                                        text = getTitle?.invoke(item)
                                            ?: getResTitle?.invoke(item)?.let { stringResource(it) }
                                            ?: item.toString(),
                                        color = when (isSelected) {
                                            true -> Color.White
                                            false -> MaterialTheme.colorScheme.onBackground
                                        }
                                    )
                                },
                                //#region Icon
                                leadingContent = if (getIcon != null) {
                                    {
                                        Icon(
                                            imageVector = getIcon(item),
                                            contentDescription = null,
                                            modifier = Modifier.size(30.dp),
                                            tint = when (isSelected) {
                                                true -> Color.White
                                                false -> MaterialTheme.colorScheme.onBackground
                                            }
                                        )
                                    }
                                } else {
                                    // With no getIcon, the leading slot is null rather than an
                                    // empty composable.
                                    null
                                },
                                //#region Check
                                trailingContent = {
                                    Icon(
                                        imageVector = when (isSelected) {
                                            true -> Icons.Filled.CheckCircle
                                            false -> Icons.Outlined.CheckCircle
                                        },
                                        contentDescription = null,
                                        tint = when (isSelected) {
                                            true -> Color.White
                                            false -> MaterialTheme.colorScheme.onBackground
                                        }
                                    )
                                },
                                colors = ListItemDefaults.colors(
                                    containerColor = when (isSelected) {
                                        // Selected rows get a green container, which is why text
                                        // and icons switch to white.
                                        true -> Color(0xFF25AE4E)
                                        false -> Color.Transparent
                                    }
                                )
                            )
                            //#endregion
                        }
                    }

                    // Gap below the last row, so it doesn't sit against the divider.
                    item {
                        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                    }
                }

                GenericHorizontalDivider(color = MaterialTheme.colorScheme.onSurface)

                // Submit calls the callback but not onDismiss, so closing after a pick is up to
                // the caller. MultipleMode receives the state list itself, so later taps in the
                // open dialog change the same list.
                GenericButton(
                    modifier = Modifier
                        .padding(
                            vertical = Dimensions.STANDARD_PADDING
                        ),
                    text = stringResource(R.string.submit),
                    onClick = {
                        when (mode) {
                            is PickerMode.MultipleMode -> mode.callback(selectedItems.toSet())
                            is PickerMode.SingleMode -> {
                                // The button is enabled only when something is selected, so this
                                // normally passes the single picked item. The null check only
                                // guards an empty list.
                                selectedItems.firstOrNull()?.also {
                                    mode.callback(it)
                                }
                            }
                        }
                    },
                    style = ButtonStyle.Confirmation,
                    enabled = selectedItems.isNotEmpty()
                )
            }
        }
    }
}
