/*
 * Shows the location-off view as a lazy list item. When the view's action fires, the state's
 * resolvable API exception, if it has one, goes to the caller's handler.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.google.android.gms.common.api.ResolvableApiException

internal class ShopsListLocationOffItem(
    private val state: ShopPickerViewModel.State,
    private val handleResolvableLocationError: (ResolvableApiException) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        // The cast throws ClassCastException unless state is LocationOff, so this item may only be
        // built for that state.
        val locationOffState =
            (state as ShopPickerViewModel.State.UserLocationIssue.LocationOff)

        // Hand the resolvable error, if there is one, to the caller
        LocationOffView(locationOffState) {
            resolveLocationError(state, handleResolvableLocationError)
        }
    }

    companion object{
        /**
         * Casts again because it takes the general State type; when resolvableApiException is
         * null, the handler is not called.
         */
        private fun resolveLocationError(
            state: ShopPickerViewModel.State,
            handleResolvableLocationError: (ResolvableApiException) -> Unit
        ) {
            (state as ShopPickerViewModel.State.UserLocationIssue.LocationOff)
                .resolvableApiException?.let { error ->
                    handleResolvableLocationError(error)
                }
        }
    }
}
