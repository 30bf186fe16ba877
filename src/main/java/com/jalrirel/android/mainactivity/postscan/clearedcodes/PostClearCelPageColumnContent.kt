/*
 * Renders a padded unordered list of four localized strings. The lambda has a ColumnScope
 * receiver, so it can only be invoked inside a column-based container, such as the card built in
 * PostClearCelGenericCardContent.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.UnorderedList
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.res.stringResource

internal val PostClearCelPageColumnContent: @Composable ColumnScope.() -> Unit = @Composable {
    // The padding goes on this Box around the list, so it adds space inside whatever container
    // hosts this content.
    Box(modifier = Modifier.padding(Dimensions.LARGE_PADDING)) {
        // Items appear in the same order as in listOf, and each string is resolved during
        // composition.
        UnorderedList(
            listOf(
                stringResource(2131755658),
                stringResource(2131757037),
                stringResource(2131755657),
                stringResource(2131756786)
            )
        )
    }
}
