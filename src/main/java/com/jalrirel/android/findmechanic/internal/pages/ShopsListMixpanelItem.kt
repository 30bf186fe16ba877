/*
 * Draws nothing; as a lazy list item it runs mixpanelEffect with the screen state and a Mixpanel
 * instance from the composition's DI.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.jalrirel.android.mixpanel.Mixpanel
import org.kodein.di.compose.localDI
import org.kodein.di.instance

internal class ShopsListMixpanelItem(
    private val state: ShopPickerViewModel.State
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        val isPreview = previewMode.current
        // In preview mode both the DI lookup and the effect are skipped.
        if (!isPreview) {
            val mixpanel: Mixpanel by localDI().instance()
            // Keyed on Unit, the effect runs once while this item stays composed, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                mixpanelEffect(state, mixpanel)
            }
        }
    }
}
