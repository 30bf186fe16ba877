/*
 * Draws one shop row of a lazy list from its index, putting a STANDARD_PADDING spacer above every
 * row except the first and then a ShopItemCell that gets the call and schedule callbacks and the
 * unit flag. With three items, rows 1 and 2 get a spacer, so there is a gap between rows but none
 * at the top.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel.State
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

class ShopsListItemContent(
    private val items: List<State.ShopsLoaded.ShopListItem>,
    private val onCallTapped: (String) -> Unit,
    private val onScheduleTapped: (State.ShopsLoaded.ShopListItem) -> Unit,
    private val shouldUseKm: Boolean
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws here, so the list's item count must match items.size.
        items[index].let { item ->
            if (index > 0) {
                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            }

            ShopItemCell(
                item,
                onCallTapped,
                onScheduleTapped,
                shouldUseKm
            )
        }
    }
}
