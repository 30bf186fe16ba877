/*
 * Places one map marker per loaded shop and, when a marker is tapped, animates the shop list
 * toward that shop's row. Nothing is drawn unless the state is ShopsLoaded. The scroll runs on the
 * supplied coroutine scope because the marker click callback cannot suspend.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShopItemsContent(
    private val state: ShopPickerViewModel.State,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke() {
        (state as? ShopPickerViewModel.State.ShopsLoaded)?.let { state ->
            state
                .shopItems
                .forEachIndexed { index, shopListItem ->
                    val shop = shopListItem.shop
                    // Returning false from onClick lets the map's default marker handling run too,
                    // such as opening the info window with the name and first address line.
                    Marker(
                        state =
                            MarkerState(
                                shop.location
                            ),
                        snippet = shop.address.addressLine1,
                        tag = shop.id,
                        title = shop.name,
                        onClick = { clickEvent ->
                            coroutineScope.launch {
                                // The target is offset by two, so tapping the marker for shop
                                // index 3 animates to list item 5.
                                listState.scrollToItemAfter(index)
                            }
                            false
                        },
                    )
                }
        }
    }
}
