/*
 * Shows the network-error view as an item of a lazy list and passes the retry callback through
 * unchanged. The state must be a NetworkError issue or the cast throws during composition.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.google.android.gms.maps.model.LatLng

internal class NetworkErrorItemContent(
    private val retry: (LatLng?) -> Unit,
    private val state: ShopPickerViewModel.State,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        NetworkErrorView(
            retry = retry,
            state = state as ShopPickerViewModel.State.ShopsLoadIssue.NetworkError,
        )
    }
}
