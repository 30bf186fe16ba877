/*
 * Keeps the action-item selection screen's fixed UI pieces as composable lambdas in object fields,
 * so each piece is one lambda instance created once and shared by every caller. Three of them take
 * a LazyItemScope receiver and can be emitted as lazy-list items. The empty-state card nests the
 * ColumnScope message inside GenericCard. The icon and chevron lambdas take no receiver and can be
 * passed as slot content.
 */
package com.jalrirel.android.baseactionitems.internal.actionitemselectactivity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.baseactionitems.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.TrailingChevron

internal object ComposableSingletonsActionItemSelectActivityKt {
    internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingCard()
    }

    /**
     * The receiver is ColumnScope because noActionItemsCard passes this lambda to GenericCard as
     * its content.
     */
    internal val noActionItemsMessage: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Equal spacers above and below the text add LARGE_PADDING on each side, on top of the
            // column's own LARGE_PADDING.
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            Text(text = stringResource(R.string.no_action_items_at_this_time))
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        }
    }

    internal val noActionItemsCard: @Composable LazyItemScope.() -> Unit = {
        GenericCard(
            content = noActionItemsMessage,
        )
    }

    /**
     * The spacer sits inside the same item lambda, so the SMALL_PADDING gap below the header
     * always comes with it.
     */
    internal val unreadHeader: @Composable LazyItemScope.() -> Unit = {
        GenericCardHeader(stringResource(R.string.unread))
        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
    }

    /**
     * The content description gives screen readers the dismiss label, and the onSurface tint keeps
     * the icon readable on surface-colored backgrounds.
     */
    internal val dismissIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.dismiss),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    internal val trailingChevron: @Composable () -> Unit = {
        TrailingChevron()
    }
}
